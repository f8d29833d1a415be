/*
 * Serves portal note queries. One endpoint lists notes matching a bound query together with a
 * count, and the other loads a single note by id. Both publish their results as model attributes.
 */
package org.solvera.services.klxelearning.web.note;

import java.util.List;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;

import org.solvera.components.notes.note.bean.NoteBean;
import org.solvera.components.notes.note.bean.NoteQuery;
import org.solvera.components.notes.note.service.INoteService;
import org.solvera.components.userinfo.baseuser.bean.BaseUserBean;
import org.solvera.services.klxelearning.utils.ConstantsUtils;
import org.solvera.services.klxelearning.utils.UserEncryptionUtils;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.RequestMapping;

/**
 * 笔记前端控制类
 */

@RequestMapping(value = "/portal/note")
@Controller("org.solvera.services.klxelearning.web.note.NoteController")
public class NoteController {
    @Resource
    @Qualifier("org.solvera.components.notes.note.service.impl.NoteServiceImpl")
    private INoteService noteService;

    /**
     * 查询笔记列表及数量
     * @param model
     * @param request
     * @param noteQuery
     * @return
     * @throws Exception
     */
    @RequestMapping(value = "/findNoteList")
    public String findNoteList(Model model, HttpServletRequest request,NoteQuery noteQuery) throws Exception {
        List<NoteBean> noteList = noteService.findNoteListPortal(noteQuery);
        // When findUserIsBde is true, each note's account bean is replaced with the result of
        // UserEncryptionUtils.userInfoEncryption before the list reaches the model. Otherwise the
        // accounts are passed on as returned.
        if(ConstantsUtils.findUserIsBde()){
            for (NoteBean noteBean : noteList) {
                BaseUserBean accountBean = UserEncryptionUtils.userInfoEncryption(noteBean.getAccountBean());
                noteBean.setAccountBean(accountBean);
            }
        }
        // The count comes from a separate service call on the same NoteQuery and is not computed
        // from the size of noteList.
        int noteCount = noteService.countNotePortalByOrg(noteQuery);
        model.addAttribute("noteCount", noteCount);

        // The list is published under "resourceList", so views must read the notes from that key.
        model.addAttribute("resourceList",noteList);
        return "";
    }

    /**
     * 根据笔记ID查询笔记
     * @param model
     * @param request
     * @param noteId
     * @throws Exception
     */
    @RequestMapping(value = "/findNote")
    public void findNote(Model model, HttpServletRequest request,String noteId) throws Exception {
        // The single note is published as returned, and its account bean is not passed through
        // userInfoEncryption as the list's are.
        NoteBean note = noteService.findNoteById(noteId);
        model.addAttribute("note",note);
    }
}
