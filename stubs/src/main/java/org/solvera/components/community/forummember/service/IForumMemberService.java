// Stand-in for the Solvera platform library: the members of the forums (the project only injects it).
package org.solvera.components.community.forummember.service;

public interface IForumMemberService {
}
