/*
 * Handles note actions for the logged-in user: create or edit, delete, like or dislike, and
 * listing the user's own notes. Each method reads the authenticated user from the session
 * attribute "LOGIN_PLUGIN_SESSION_NAME" and uses its entity id as the owner or user id. Edit and
 * delete first load the stored note and throw when it belongs to another user, while a new note
 * gets the current user as its owner. The list endpoint hands back its result through the query
 * object instead of a separate model attribute.
 */
package org.solvera.services.klxelearning.web.note;

import java.util.Date;
import java.util.List;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;

import org.solvera.components.login.authentication.IAuthenticatedUser;
import org.solvera.components.notes.note.bean.NoteBean;
import org.solvera.components.notes.note.bean.NoteQuery;
import org.solvera.components.notes.note.service.INoteService;
import org.solvera.components.notes.notelike.bean.NoteLikeBean;
import org.solvera.components.notes.notelike.service.INoteLikeService;
import org.solvera.components.userinfo.baseuser.bean.BaseUserBean;
import org.solvera.components.utils.PropertyUtil;
import org.solvera.services.klxelearning.utils.ConstantsUtils;
import org.solvera.services.klxelearning.utils.UserEncryptionUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

/**
 * 笔记前端控制类
 */
@RequestMapping(value = "/user/note")
@Controller("org.solvera.services.klxelearning.web.note.UserNoteController")
public class UserNoteController {
    @Resource
    @Qualifier("org.solvera.components.notes.note.service.impl.NoteServiceImpl")
    private INoteService noteService;
    @Autowired
    @Qualifier("org.solvera.components.notes.notelike.service.impl.NoteLikeServiceImpl")
    private INoteLikeService noteLikeService;

    /**
     * 修改笔记及新增笔记：笔记信息
     * @param model
     * @param request
     */
    @RequestMapping(value = "/modifyNoteInfo",method = RequestMethod.POST)
    public void modifyNoteInfo(Model model, HttpServletRequest request,NoteBean noteBean) throws Exception{
        // 1.编辑时间
        IAuthenticatedUser authUser = (IAuthenticatedUser) request.getSession().getAttribute("LOGIN_PLUGIN_SESSION_NAME");
        // Editor and time are set before the branch, so both create and update carry them.
        noteBean.setEditUser(authUser.getName());
        noteBean.setEditTime(new Date());
        // 2.新增或编辑
        if (PropertyUtil.objectNotEmpty(noteBean.getNoteId())){
            // 编辑
            NoteBean note = noteService.findNoteById(noteBean.getNoteId());
            // Only a stored note owned by a different user is rejected. When no stored note is
            // found, the check passes and the update call still runs.
            if (note != null && !authUser.getEntityID().equals(note.getOwnerId())) {
                throw new Exception("无权操作");
            }
            noteService.updateNote(noteBean);
        }else {
            // 新增
            // 获取用户信息,信息填充
            noteBean.setOwnerId(authUser.getEntityID());
            noteService.addNote(noteBean);
        }
    }

    /**
     * 删除笔记
     * @param model
     * @param request
     */
    @RequestMapping(value = "/deleteCurrentNote")
    public void deleteCurrentNote(Model model, HttpServletRequest request,String noteId) throws Exception{
        IAuthenticatedUser authUser = (IAuthenticatedUser) request.getSession().getAttribute("LOGIN_PLUGIN_SESSION_NAME");
        NoteBean note = noteService.findNoteById(noteId);
        // Same ownership rule as in modifyNoteInfo: a note that is found must belong to the
        // caller, and an id with no stored note passes through to the delete call.
        if (note != null && !authUser.getEntityID().equals(note.getOwnerId())) {
            throw new Exception("无权操作");
        }
        // deleteNote takes an array of ids, so the single id is wrapped.
        noteService.deleteNote(new String[]{noteId});
    }

    /**
     * 笔记点赞/点踩
     * @param model
     * @param request
     * @param noteLike
     * @throws Exception
     */
    @RequestMapping(value = "/modifyNoteLike")
    public void modifyNoteLike(Model model, HttpServletRequest request,NoteLikeBean noteLike) throws Exception{
        // 获取用户id
        IAuthenticatedUser authUser = (IAuthenticatedUser) request.getSession().getAttribute("LOGIN_PLUGIN_SESSION_NAME");
        // The user id is overwritten from the session, so the like or dislike is recorded for the
        // caller whatever the request sent.
        noteLike.setUserId(authUser.getEntityID());
        // 调用方法
        noteLikeService.modifyNoteLike(noteLike);
    }

    /**
     * 查询用户笔记列表
     * @param model
     * @param request
     */
    @RequestMapping(value = "/userNoteList")
    public String userNoteList(Model model, HttpServletRequest request, NoteQuery query) throws Exception{
        // 获取当前用户
        IAuthenticatedUser authUser = (IAuthenticatedUser) request.getSession().getAttribute("LOGIN_PLUGIN_SESSION_NAME");
        // Overrides any userId bound from the request, so the query runs for the caller's id.
        query.setUserId(authUser.getEntityID());
        // 查询列表
        List<NoteBean> resultList = noteService.findUserNoteListPortal(query);
        if(ConstantsUtils.findUserIsBde()){
            for (NoteBean noteBean : resultList) {
                BaseUserBean accountBean = UserEncryptionUtils.userInfoEncryption(noteBean.getAccountBean());
                noteBean.setAccountBean(accountBean);
            }
        }
        // The bound query is itself a model attribute in Spring MVC, so the view reads the list
        // from the query object.
        query.setResultList(resultList);
        return "";
    }
}
