/*
 * Plain holder for one cell tower reading, with identifiers, operator and network names, radio
 * type and signal strength in public fields set by the caller, plus a toString for logging.
 */
package cn.jiguang.commons.model;

public class CellInfo2 {
    public long cid;
    public int lac;
    public int mcc;
    public int mnc;
    public String networkOperator;
    public String networkType;
    public String operatorName;
    public String radioType;
    public int signalStrength;
    @Override
    public String toString() {
        return "CellInfoResult{cid=" + this.cid + "" + this.mcc + "" + this.mnc + "" + this.lac + ", operator='" + this.operatorName + '\'' + "" + this.networkOperator + '\'' + ", networkType='" + this.networkType + '\'' + ", radioType='" + this.radioType + '\'' + "" + this.signalStrength + '\'' + '}';
    }
}
