// Stand-in for the Solvera platform library: which page of a ranking to answer (ten places by default).
package org.solvera.components.statistic.ranking.bean;

import org.solvera.core.service.Query;

public class RankingQueryBean extends Query<Object> {
}
