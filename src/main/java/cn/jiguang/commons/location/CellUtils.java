/*
 * Converts one android.telephony.CellInfo into the app's CellInfo2 record with sanitized numbers.
 * buildCellInfo branches on the concrete cell type (GSM, LTE, WCDMA, CDMA, and from API 29 NR and
 * TD-SCDMA) to read signal dBm, cell id, area code, MCC/MNC and operator name. Each number passes
 * through a valid* helper that turns sentinels or out-of-range values into 0. On API 28 and later
 * MCC/MNC come from the string getters via setMccMnc, and before that from the int getters;
 * formatMccMnc then builds the combined code. The method returns null when an exception occurs or
 * when MCC, MNC, area code and cell id are all 0.
 */
package cn.jiguang.commons.location;

import android.os.Build;
import android.telephony.CellIdentityCdma;
import android.telephony.CellIdentityGsm;
import android.telephony.CellIdentityLte;
import android.telephony.CellIdentityNr;
import android.telephony.CellIdentityTdscdma;
import android.telephony.CellIdentityWcdma;
import android.telephony.CellInfo;
import android.telephony.CellInfoCdma;
import android.telephony.CellInfoGsm;
import android.telephony.CellInfoLte;
import android.telephony.CellInfoNr;
import android.telephony.CellInfoTdscdma;
import android.telephony.CellInfoWcdma;
import android.telephony.CellSignalStrength;
import android.telephony.CellSignalStrengthCdma;
import android.telephony.CellSignalStrengthGsm;
import android.telephony.CellSignalStrengthLte;
import android.telephony.CellSignalStrengthWcdma;
import android.text.TextUtils;

import app.helpers.AppUtils;
import cn.jiguang.commons.log.Logger2;
import cn.jiguang.commons.model.CellInfo2;

public abstract class CellUtils {

    /**
     * Returns null for null input. A subclass that matches no branch keeps the model's defaults
     * and still goes through the mccMnc and all-zero checks below.
     */
    public static CellInfo2 buildCellInfo(android.telephony.CellInfo cellInfo) {
        if (cellInfo == null) {
            return null;
        }

        int apiLevel = Build.VERSION.SDK_INT;

        CellInfo2 cell = new CellInfo2();

        try {
            if (cellInfo instanceof CellInfoGsm) {
                CellInfoGsm gsm = (CellInfoGsm) cellInfo;
                CellSignalStrengthGsm ss = gsm.getCellSignalStrength();
                CellIdentityGsm identity = gsm.getCellIdentity();

                int dbm = ss.getDbm();
                cell.dbm = validSignalDbm(dbm);
                // GSM stores CID as cellId and LAC as lac, using the non-NR id limit.
                cell.cellId = validCellId(identity.getCid(), false);
                cell.lac = validLac(identity.getLac());
                // The string getters are used only from API 28; older levels use the int getters,
                // validated separately.
                if (apiLevel >= 28) {
                    String mccStr = identity.getMccString();
                    String mncStr = identity.getMncString();
                    setMccMnc(cell, mccStr, mncStr);
                } else {
                    cell.mcc = validMcc(identity.getMcc());
                    cell.mnc = validMnc(identity.getMnc());
                }
                cell.networkType = "2G";
                cell.radioType = "gsm";
                if (apiLevel >= 28) {
                    cell.operatorName = trimToString(identity.getOperatorAlphaLong());
                }
                // Built from the already-validated numbers, so an invalid MCC yields "".
                cell.mccMnc = formatMccMnc(cell.mcc, cell.mnc);
            } else if (cellInfo instanceof CellInfoLte) {
                CellInfoLte lte = (CellInfoLte) cellInfo;
                CellSignalStrengthLte ss = lte.getCellSignalStrength();
                CellIdentityLte identity = lte.getCellIdentity();

                int dbm = ss.getDbm();
                cell.dbm = validSignalDbm(dbm);
                cell.cellId = validCellId(identity.getCi(), false);
                // LTE puts its TAC into the lac field, so the same 0 to 65534 range applies.
                cell.lac = validLac(identity.getTac());
                if (apiLevel >= 28) {
                    String mccStr = identity.getMccString();
                    String mncStr = identity.getMncString();
                    setMccMnc(cell, mccStr, mncStr);
                } else {
                    cell.mcc = validMcc(identity.getMcc());
                    cell.mnc = validMnc(identity.getMnc());
                }
                cell.networkType = "4G";
                cell.radioType = "lte";
                if (apiLevel >= 28) {
                    cell.operatorName = trimToString(identity.getOperatorAlphaLong());
                }
                cell.mccMnc = formatMccMnc(cell.mcc, cell.mnc);
            } else if (cellInfo instanceof CellInfoWcdma) {
                CellInfoWcdma wcdma = (CellInfoWcdma) cellInfo;
                CellSignalStrengthWcdma ss = wcdma.getCellSignalStrength();
                CellIdentityWcdma identity = wcdma.getCellIdentity();

                int dbm = ss.getDbm();
                cell.dbm = validSignalDbm(dbm);
                cell.cellId = validCellId(identity.getCid(), false);
                cell.lac = validLac(identity.getLac());
                if (apiLevel >= 28) {
                    String mccStr = identity.getMccString();
                    String mncStr = identity.getMncString();
                    setMccMnc(cell, mccStr, mncStr);
                } else {
                    cell.mcc = validMcc(identity.getMcc());
                    cell.mnc = validMnc(identity.getMnc());
                }
                cell.networkType = "3G";
                cell.radioType = "wcdma";
                if (apiLevel >= 28) {
                    cell.operatorName = trimToString(identity.getOperatorAlphaLong());
                }
                cell.mccMnc = formatMccMnc(cell.mcc, cell.mnc);
            } else if (cellInfo instanceof CellInfoCdma) {
                //CDMA 基站对象会不管mcc和mnc
                CellInfoCdma cdma = (CellInfoCdma) cellInfo;
                CellSignalStrengthCdma ss = cdma.getCellSignalStrength();
                CellIdentityCdma identity = cdma.getCellIdentity();

                cell.dbm = validSignalDbm(ss.getDbm());
                // CDMA reuses the fields: base station id goes into cellId and network id into
                // lac.
                cell.cellId = validCellId(identity.getBasestationId(), false);
                cell.lac = validLac(identity.getNetworkId());
                cell.mcc = 0; // cdma no mcc
                cell.mnc = 0; // cdma no mnc
                cell.networkType = "3G";
                cell.radioType = "cdma2000";
                if (apiLevel >= 28) {
                    cell.operatorName = trimToString(identity.getOperatorAlphaLong());
                }
                // Empty here, and the later re-derivation calls formatMccMnc(0, 0), which returns
                // "" again, so CDMA records always end with an empty mccMnc.
                cell.mccMnc = "";
            } else if (apiLevel >= 29 && cellInfo instanceof CellInfoNr) {
                CellInfoNr nr = (CellInfoNr) cellInfo;
                CellSignalStrength ss = nr.getCellSignalStrength();
                CellIdentityNr identity = (CellIdentityNr) nr.getCellIdentity();

                int dbm = ss.getDbm();
                cell.dbm = validSignalDbm(dbm);

                long cellId = identity.getNci();
                // The NR id is a long and is validated with the higher NR limit.
                cell.cellId = validCellId(cellId, true);
                cell.lac = validLac(identity.getTac());

                String mccStr = identity.getMccString();
                String mncStr = identity.getMncString();

                setMccMnc(cell, mccStr, mncStr);

                cell.networkType = "5G";
                cell.radioType = "nr";
                cell.operatorName = trimToString(identity.getOperatorAlphaLong());
                cell.mccMnc = formatMccMnc(cell.mcc, cell.mnc);
            } else if (apiLevel >= 29 && cellInfo instanceof CellInfoTdscdma) {
                CellInfoTdscdma tdscdma = (CellInfoTdscdma) cellInfo;
                CellSignalStrength ss = tdscdma.getCellSignalStrength();
                CellIdentityTdscdma identity = tdscdma.getCellIdentity();

                int dbm = ss.getDbm();
                cell.dbm = validSignalDbm(dbm);
                cell.cellId = validCellId(identity.getCid(), false);
                cell.lac = validLac(identity.getLac());

                String mccStr = identity.getMccString();
                String mncStr = identity.getMncString();

                setMccMnc(cell, mccStr, mncStr);

                cell.networkType = "3G";
                cell.radioType = "tdscdma";
                cell.operatorName = trimToString(identity.getOperatorAlphaLong());
                cell.mccMnc = formatMccMnc(cell.mcc, cell.mnc);
            }

            // null值处理，给默认值
            if (null == cell.mccMnc) {
                cell.mccMnc = "";
            }
        } catch (Exception e) {
            AppUtils.logException(e, new StringBuilder("Process cell info failed: "), "CellUtils");
            // Any exception discards the partly filled record.
            return null;
        }

        // Recomputes mccMnc when it is empty; for a valid MCC this matches what the branch
        // produced.
        if (TextUtils.isEmpty(cell.mccMnc)) {
            cell.mccMnc = formatMccMnc(cell.mcc, cell.mnc);
        }

        // Example: a CDMA cell with base station id 0 and network id 0 has all four fields at 0
        // and is dropped.
        if (cell.mcc == 0 && cell.mnc == 0 && cell.lac == 0 && cell.cellId == 0) {
            Logger2.warn("CellUtils", "Invalid MCC/MNC: " + cell);
            return null;
        }

        Logger2.debug("CellUtils", "processSelectedCell: " + cell);
        return cell;
    }

    /**
     * Keeps -140 to 0 inclusive: -85 stays, while -150, +5 and Integer.MAX_VALUE become 0, so 0
     * doubles as unknown.
     */
    private static int validSignalDbm(int dbm) {
        return (dbm == Integer.MAX_VALUE || dbm == Integer.MIN_VALUE || dbm < -140 || dbm > 0) ? 0 : dbm;
    }

    /**
     * Every negative id becomes 0. Non-NR ids must be below 268435455 and NR ids below
     * 68719476735; for example 300000000 becomes 0 for GSM but is kept for NR.
     */
    private static long validCellId(long id, boolean isNr) {
        if (id == -1 || id == Integer.MAX_VALUE || id == Long.MAX_VALUE ||
                id == Integer.MIN_VALUE || id == Long.MIN_VALUE || id < 0) {
            return 0;
        }
        if (isNr) {
            if (id >= 68719476735L) {
                return 0;
            }
        } else {
            if (id >= 268435455) {
                return 0;
            }
        }
        return id;
    }

    /**
     * Keeps 0 to 65534; 65535 and every negative value become 0.
     */
    private static int validLac(int lac) {
        if (lac == -1 || lac == Integer.MAX_VALUE || lac == Integer.MIN_VALUE || lac < 0 || lac >= 65535) {
            return 0;
        }
        return lac;
    }

    /**
     * MCC must be 1 to 999, so 0 is both invalid input and the invalid result.
     */
    private static int validMcc(int mcc) {
        if (mcc == Integer.MAX_VALUE || mcc == -1 || mcc < 1 || mcc > 999) {
            return 0;
        }
        return mcc;
    }

    /**
     * MNC may be 0 to 999, so an MNC of 0 is kept.
     */
    private static int validMnc(int mnc) {
        if (mnc == Integer.MAX_VALUE || mnc == -1 || mnc < 0 || mnc > 999) {
            return 0;
        }
        return mnc;
    }

    /**
     * Returns "" when the MCC is not positive or the MNC is negative. For MCC 460 the MNC is
     * zero-padded to two digits: (460, 0) gives "46000" and (460, 11) gives "46011". Other MCCs
     * are padded to three digits with the MNC appended as plain decimal: (310, 26) gives "31026"
     * and (234, 5) gives "2345".
     */
    private static String formatMccMnc(int mcc, int mnc) {
        if (mcc <= 0 || mnc < 0) {
            return "";
        }
        if (mcc == 460) {
            return mnc == 11 ? "46011" : String.format("%03d%02d", mcc, mnc);
        } else {
            return String.format("%03d", mcc) + mnc;
        }
    }

    /**
     * Null or empty gives ""; otherwise the text is trimmed, so whitespace-only also ends up "".
     */
    private static String trimToString(CharSequence seq) {
        if (null == seq || TextUtils.isEmpty(seq.toString())) {
            return "";
        } else {
            return seq.toString().trim();
        }
    }

    /**
     * Null or empty strings give 0. If either string fails to parse, both values are reset to 0,
     * e.g. ("460", "abc") gives 0 and 0. Parsing drops leading zeros: "05" becomes 5, which
     * formatMccMnc prints as "05" only for MCC 460.
     */
    private static void setMccMnc(CellInfo2 cell, String mccStr, String mncStr) {
        try {
            if (!TextUtils.isEmpty(mccStr)) {
                cell.mcc = Integer.parseInt(mccStr);
            } else {
                cell.mcc = 0;
            }
            if (!TextUtils.isEmpty(mncStr)) {
                cell.mnc = Integer.parseInt(mncStr);
            } else {
                cell.mnc = 0;
            }
        } catch (NumberFormatException e) {
            cell.mcc = 0;
            cell.mnc = 0;
        }
    }
}
