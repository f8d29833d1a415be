/*
 * Spring MVC handlers under /user/exam that take a learner through an exam: listing their exam
 * plans, showing one plan with its rule and past attempt count, loading rule and paper
 * configuration for the answer page, then starting, saving, pausing, submitting and reviewing an
 * attempt, and listing records. Handlers that act for the learner read the user from the session
 * attribute "LOGIN_PLUGIN_SESSION_NAME" and put its entity ID on the query or record DTO,
 * replacing any student ID bound from the request. Exam rules are kept as attachments holding
 * JSON, which handlers read as text and parse into ExamRuleBean. In examBegin, examSubmitPaper and
 * findCheckExam, an ExamException is caught and turned into a flag and a message in the model;
 * other exceptions propagate.
 */
package org.solvera.services.klxelearning.web.exam;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.solvera.components.examtheme.exam.bean.ExamRuleBean;
import org.solvera.components.examtheme.exam.bean.RecordDetailsPo;
import org.solvera.components.examtheme.exam.bean.dto.RecordDto;
import org.solvera.components.examtheme.exam.service.IRecordProtalService;
import org.solvera.components.examtheme.exampaperconfig.service.IExamPaperConfigService;
import org.solvera.components.examtheme.examplan.bean.ExamPlanBean;
import org.solvera.components.examtheme.examplan.bean.ExamPlanQuery;
import org.solvera.components.examtheme.examplan.service.IExamPlanService;
import org.solvera.components.examtheme.exception.ExamException;
import org.solvera.components.examtheme.papercache.bean.PaperInfo;
import org.solvera.components.gtattachment.service.IAttachmentService;
import org.solvera.components.login.authentication.IAuthenticatedUser;
import org.solvera.components.utils.JSONUtils;
import org.solvera.components.utils.PropertyUtil;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

@Controller("org.solvera.services.klxelearning.web.exam.ExamController")
@RequestMapping("/user/exam")
public class ExamController {



    /**
     * Each service is injected by a qualifier naming its implementation bean, so these strings
     * must match the registered bean names exactly.
     */
    @Autowired
    @Qualifier("org.solvera.components.examtheme.examplan.service.impl.ExamPlanServiceImpl")
    private IExamPlanService examPlanService;

    @Autowired
    @Qualifier("org.solvera.components.gtattachment.service.impl.DefaultAttachmentServiceImpl")
    private IAttachmentService attachmentService;
    @Autowired
    @Qualifier("org.solvera.components.examtheme.exam.service.impl.RecordProtalServiceImpl")
    IRecordProtalService recordProtalService;
    @Autowired
    @Qualifier("org.solvera.components.examtheme.exampaperconfig.service.imp.ExamPaperConfigService")
    private IExamPaperConfigService examPaperConfigService;

    /**
     * 我的考试跳转
     * @param examPlanQuery
     * @param model
     * @param request
     * @throws Exception
     */
    @RequestMapping(value = "/findUserExam")
    public void findUserExam(ExamPlanQuery examPlanQuery, Model model, HttpServletRequest request) throws Exception {
        // The learner's entity ID comes from the session user, so the list is scoped to that user
        // whatever the request sent.
        IAuthenticatedUser authUser = (IAuthenticatedUser) request.getSession().getAttribute("LOGIN_PLUGIN_SESSION_NAME");
        //加入查询条件
        //给当前登录用户
        examPlanQuery.setQueryUserId(authUser.getEntityID());
        //只查找来自考试管理
        examPlanQuery.setQueryExamSource("exam_default");
        //列表
        List<ExamPlanBean> findExamPlanList = examPlanService.updateAndFindPortalExamPlanList(authUser.getEntityID(),examPlanQuery);
        // The result is stored on the query object rather than added to the model; as a bound
        // handler argument, the query is exposed to the view as a model attribute, and the void
        // return lets Spring derive the view name from the request.
        examPlanQuery.setResultList(findExamPlanList);
    }

    /**
     * 考试详情
     * @param examPlanId 考试ID
     * @param model
     * @param request
     * @throws Exception
     */
    @RequestMapping(value = "/findExamPlan")
    public void findExamPlan(String examPlanId, Model model, HttpServletRequest request) throws Exception {
        IAuthenticatedUser authUser = (IAuthenticatedUser) request.getSession().getAttribute("LOGIN_PLUGIN_SESSION_NAME");

        ExamPlanBean examPlanBean = examPlanService.findExamPlanById(examPlanId);

        //获取附件
        ExamRuleBean examRuleBean = new ExamRuleBean();
        // When no plan is found the attachment read is skipped, so the view receives the
        // default-constructed ExamRuleBean.
        if(PropertyUtil.objectNotEmpty(examPlanBean)) {
            // getExamRule holds the ID of the attachment whose text is the rule JSON, not the rule
            // itself.
            String stringRule = attachmentService.readAttachmentToString(examPlanBean.getExamRule());
            // Blank attachment text also leaves the default ExamRuleBean in place.
            if (PropertyUtil.objectNotEmpty(stringRule)) {
                //将json格式转化为对象
                examRuleBean = JSONUtils.jsonToObj(stringRule, ExamRuleBean.class);
            }
        }

        //获取考试次数
        RecordDto recordDto = new RecordDto();
        recordDto.setPaperId(examPlanBean.getExamPaperId());
        recordDto.setStudentId(authUser.getEntityID());
        recordDto.setExamState(1);
        recordDto.setExamType("exem_exem");
        model.addAttribute("examPlan", examPlanBean);
        model.addAttribute("examRule", examRuleBean);
        // examTime is the number of matching records, e.g. two stored records give 2.
        model.addAttribute("examTime", recordProtalService.findUserRecord(recordDto).size());
        model.addAttribute("paperConfig",examPaperConfigService.queryExamPaperConfig(examPlanBean.getExamPaperId()));
    }

    /**
     * 查询考试规则
     * @param examRule
     * @param model
     * @param request
     * @throws Exception
     */
    @RequestMapping(value = "/findExamRule")
    public void findExamRule(String examRule, Model model, HttpServletRequest request) throws Exception {

        // examRule here is an attachment ID; its text is parsed only when not empty.
        String stringRule = attachmentService.readAttachmentToString(examRule);
        ExamRuleBean examRuleBean  = new ExamRuleBean();
        if(PropertyUtil.objectNotEmpty(stringRule)){
            examRuleBean = JSONUtils.jsonToObj(stringRule,ExamRuleBean.class);
        }
        model.addAttribute("examRule",examRuleBean);
    }

    /**
     * 跳转到试题作答界面
     * @param examRule
     * @param model
     * @param request
     * @throws Exception
     */
    @RequestMapping(value = "/findRuleOrConfig")
    public void findRuleOrConfig(String examRule,String paperId, Model model, HttpServletRequest request) throws Exception {

        String stringRule = attachmentService.readAttachmentToString(examRule);
        ExamRuleBean examRuleBean  = new ExamRuleBean();
        if(PropertyUtil.objectNotEmpty(stringRule)){
            examRuleBean = JSONUtils.jsonToObj(stringRule,ExamRuleBean.class);
        }
        // The paper configuration is looked up by the paperId parameter on its own, independent of
        // the rule attachment.
        model.addAttribute("paperConfig",examPaperConfigService.queryExamPaperConfig(paperId));
        model.addAttribute("examRule",examRuleBean);
    }


    /**
     * 点击开始作答  实例化数据 并抽取试卷
     * @param recordDto 考试记录对象
     * @throws Exception
     */
    @RequestMapping("/examBegin")
    public String examBegin(RecordDto recordDto,Model model, HttpServletRequest request) throws Exception {
        IAuthenticatedUser authUser = (IAuthenticatedUser) request.getSession().getAttribute("LOGIN_PLUGIN_SESSION_NAME");
        // Defaults assume success: only an ExamException clears the flag and fills messages, and
        // paperInfo then stays the empty PaperInfo created here.
        boolean isExamBegin = true;
        String messages = "";
        PaperInfo paperInfo = new PaperInfo();
        recordDto.setStudentId(authUser.getEntityID());
        //获取考试计划的考试规则
        String examRuleStr = attachmentService.readAttachmentToString(request.getParameter("examRuleId"));
        if(PropertyUtil.objectNotEmpty(examRuleStr)){
            ExamRuleBean examRule = JSONUtils.jsonToObj(examRuleStr,ExamRuleBean.class);
            recordDto.setExamRuleBean(examRule);
        }
        try{
            // The student ID and rule must be set before this call, because the service receives
            // them only through the DTO.
            paperInfo = recordProtalService.addExamBegin(recordDto);

        }catch (ExamException e){
            isExamBegin = false;
            messages = e.getMessage();
        }
        model.addAttribute("paperInfo",paperInfo);
        model.addAttribute("messages",messages);
        model.addAttribute("isExamBegin",isExamBegin);
        return "";
    }

    /**
     * 作答保存数据 提交数据操作
     * @param recordDto 考试记录对象
     * @param studentAns 学员答案json数据
     * @throws Exception
     */
    @RequestMapping("/examTsDetails")
    public String examTsDetails(RecordDto recordDto,@RequestParam(value = "studentAns") String studentAns,Model model, HttpServletRequest request) throws Exception {
        IAuthenticatedUser authUser = (IAuthenticatedUser) request.getSession().getAttribute("LOGIN_PLUGIN_SESSION_NAME");
        recordDto.setStudentId(authUser.getEntityID());
        // studentAns is passed on as raw JSON text, and the record the service returns is what the
        // view gets, not the bound DTO.
        model.addAttribute("recordDto",recordProtalService.addExamTsDetails(recordDto, studentAns));
        return "";
    }

    /**
     * 考试暂停
     * @throws Exception
     */
    @RequestMapping("/examGoto")
    public String examGoto(String recordId,Model model) throws Exception {
        // Only the record ID is used here; no session user is read.
        model.addAttribute("paperInfo",recordProtalService.updateExamGoto(recordId));
        return "";
    }

    /**
     * 提交试卷
     * @param recordDto   考试记录对象
     * @param studentAns  学员答案
     * @throws Exception
     */
    @RequestMapping("/examSubmitPaper")
    public String examSubmitPaper(Model model,RecordDto recordDto,@RequestParam(value = "studentAns") String studentAns, HttpServletRequest request) throws Exception {
        boolean isSubmit = true;
        String message = "";
        IAuthenticatedUser authUser = (IAuthenticatedUser) request.getSession().getAttribute("LOGIN_PLUGIN_SESSION_NAME");
        recordDto.setStudentId(authUser.getEntityID());
        String examRuleId = request.getParameter("examRuleId");

        // The attachment is read only when the rule ID is non-empty; otherwise the DTO goes to the
        // service without a rule.
        if(PropertyUtil.objectNotEmpty(examRuleId)) {
            String examRuleStr = attachmentService.readAttachmentToString(examRuleId);
            recordDto.setExamRuleBean(JSONUtils.jsonToObj(examRuleStr, ExamRuleBean.class));
        }
        // Stays an empty RecordDto when submission throws ExamException.
        RecordDto examResult = new RecordDto();
        try{
            // studentAns is parsed into a list of RecordDetailsPo before the call, e.g. a JSON
            // array of three answer objects becomes three entries; only ExamException is caught
            // here.
            examResult=recordProtalService.addExamPaper(recordDto, JSONUtils.strToObjList(studentAns, RecordDetailsPo.class));

        }catch (ExamException e){
            isSubmit = false;
            message = e.getMessage();
        }
        model.addAttribute("recordDto", examResult);
        model.addAttribute("isSubmit", isSubmit);
        model.addAttribute("message", message);
        return "";
    }

    /**
     * 题目查看
     * @param model
     * @param recordDto
     * @param request
     * @throws Exception
     */
    @RequestMapping("/findCheckExam")
    public String findCheckExam(Model model,RecordDto recordDto, HttpServletRequest request) throws Exception {
        boolean isExam = true;
        String message = "";
        IAuthenticatedUser authUser = (IAuthenticatedUser) request.getSession().getAttribute("LOGIN_PLUGIN_SESSION_NAME");
        recordDto.setStudentId(authUser.getEntityID());
        // Unlike the other handlers, rule loading sits inside the try, though only ExamException
        // is caught.
        try{
            //获取考试规则
            String examRuleId = request.getParameter("examRuleId");
            if(PropertyUtil.objectNotEmpty(examRuleId)) {
                String examRuleStr = attachmentService.readAttachmentToString(examRuleId);
                recordDto.setExamRuleBean(JSONUtils.jsonToObj(examRuleStr, ExamRuleBean.class));
            }
            // The service's return value is not used; only whether it threw an ExamException
            // reaches the view, through isExam and message.
            recordProtalService.findCheckExam(recordDto);
        }catch (ExamException e){
            isExam = false;
            message = e.getMessage();
        }
        model.addAttribute("isExam", isExam);
        model.addAttribute("message", message);
        return "";
    }

    /**
     * 考试详情查看结果
     * @param model
     * @param recordId
     * @throws Exception
     */
    @RequestMapping("/findExamResult")
    public String findExamResult(Model model,String recordId) throws Exception {
        // The result is looked up by record ID alone, without the session user.
        model.addAttribute("paperInfo", recordProtalService.findExamResult(recordId));
        return "";
    }

    /**
     * 查看考试记录
     * @param recordDto
     * @throws Exception
     */
    @RequestMapping("/findExamRecordByUser")
    public String findExamRecord(RecordDto recordDto,Model model, HttpServletRequest request) throws Exception {
        IAuthenticatedUser authUser = (IAuthenticatedUser) request.getSession().getAttribute("LOGIN_PLUGIN_SESSION_NAME");
        recordDto.setStudentId(authUser.getEntityID());
        // Filter fields bound on the DTO pass through unchanged; only studentId is forced to the
        // session user.
        model.addAttribute("recordList", recordProtalService.findUserRecord(recordDto));
        return "";
    }

    /**
     * 最近一次考试记录
     * @param recordDto
     * @throws Exception
     */
    @RequestMapping("/findLastRecord")
    public String findLastRecord(RecordDto recordDto,Model model, HttpServletRequest request) throws Exception {
        IAuthenticatedUser authUser = (IAuthenticatedUser) request.getSession().getAttribute("LOGIN_PLUGIN_SESSION_NAME");
        recordDto.setStudentId(authUser.getEntityID());
        model.addAttribute("recordDto", recordProtalService.findLastRecord(recordDto));
        return "";
    }
}
