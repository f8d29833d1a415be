/*
 * Holds a success flag and a message describing the outcome of an operation, filled either through
 * the two-argument constructor or through the setters.
 */
package org.solvera.services.klxelearning.mobile.bean;

public class ResultMessageBean {
    
    private boolean excuteFlag;
        
    private String excuteMsg;

    public boolean isExcuteFlag() {
        return excuteFlag;
    }

    public void setExcuteFlag(boolean excuteFlag) {
        this.excuteFlag = excuteFlag;
    }

    public String getExcuteMsg() {
        return excuteMsg;
    }

    public void setExcuteMsg(String excuteMsg) {
        this.excuteMsg = excuteMsg;
    }
    
    public ResultMessageBean(boolean excuteFlag, String excuteMsg){
        this.excuteFlag=excuteFlag;
        this.excuteMsg=excuteMsg;
    }
    
    /**
     * The no-argument form leaves the flag false and the message null, as Java defaults.
     */
    public ResultMessageBean() {}
}
