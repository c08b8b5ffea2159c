/*
 * Single entry point for reading collected data by config id, with typed wrappers over one
 * DataCollectionStrategy. Every read first validates the id against CacheType, then calls the
 * strategy with the force flag as its command mode. The typed getters convert or filter the result
 * and turn conversion failures into null or a default value. The batch methods repeat this for
 * each id and continue past an id that fails.
 */
package cn.jiguang.commons.data;

import app.util.SportHelpers;

import text.StringUtils;

import format.MessageFormatter;

import app.helpers.AppUtils;

import cn.jiguang.commons.config.CacheType;
import cn.jiguang.commons.log.Logger2;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

/**
 * 数据管理器
 * 提供统一的数据获取接口
 *
 */
public class DataManager {

    private final DataCollectionStrategy strategy = new DataCollectionStrategy();

    /**
     * A null id, an id unknown to CacheType, or an exception while checking all give false, so
     * invalid ids never reach the strategy.
     */
    private boolean isValidId(Integer scd) {
        try {
            if (scd == null) {
                Logger2.warn("DataManager", "gd: null configId");
                return false;
            } else if (!CacheType.containsId(scd)) {
                Logger2.warn("DataManager", "gd:" + scd + " not found");
                return false;
            } else {
                return true;
            }
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 获取数据
     * @param scd 配置ID
     * @return 数据对象
     */
    public Object getData(int scd) {
        return getData(scd, false);
    }

    /**
     * 获取数据
     *
     * @param scd     配置ID
     * @param forceCmd 是否强制命令模式
     * @return 数据对象
     */
    public Object getData(int scd, boolean forceCmd) {
        // An invalid id gives null, the same as a cache and provider miss, so callers cannot tell
        // the two apart.
        if (!isValidId(Integer.valueOf(scd))) {
            return null;
        }

        if (forceCmd) {
            Logger2.info("DataManager", "cmd:" + scd);
        }
        return strategy.getData(scd, forceCmd);
    }

    /**
     * 获取列表数据
     *
     * @param scd 配置ID
     * @return 列表数据，如果类型不匹配则返回null
     */
    public List getListData(int scd) {
        return getListData(scd, false);
    }

    /**
     * 获取列表数据
     *
     * @param scd 配置ID
     * @param forced 是否强制命令模式
     * @return 列表数据，如果类型不匹配则返回null
     */
    public List getListData(int scd, boolean forced) {
        try {
            Object data = getData(scd, forced);
            // Any result that is not a List, null included, gives null rather than an error.
            if (data instanceof List) {
                return (List) data;
            }
            return null;
        } catch (Exception e) {
            SportHelpers.logFormattedInfo(e, MessageFormatter.build("cast list err:", scd, ":"), "DataManager");
            return null;
        }
    }

    /**
     * 获取字符串数据
     *
     * @param scd 配置ID
     * @return 字符串数据，如果无法转换则返回null
     */
    public String getStringData(int scd) {
        return getStringData(scd, false);
    }

    /**
     * 获取字符串数据
     */
    public String getStringData(int scd, boolean forced) {
        try {
            Object data = getData(scd, forced);
            // Non-string values are rendered through toString, so an Integer 42 comes back as
            // "42".
            if (data == null) {
                return null;
            }
            if (data instanceof String) {
                return (String) data;
            }
            return data.toString();
        } catch (Exception e) {
            SportHelpers.logFormattedInfo(e, MessageFormatter.build("cast str err:", scd, ":"), "DataManager");
            return null;
        }
    }

    /**
     * 批量获取数据
     *
     * @param scds 配置ID集合
     * @return 数据映射
     */
    public Map getDataBatch(Set scds) {
        // A null or empty set returns Collections.emptyMap(), which cannot be modified; otherwise
        // the result is a new HashMap sized to the set.
        if (scds != null && !scds.isEmpty()) {
            final Map result = new HashMap(scds.size());
            final Iterator iterator = scds.iterator();


            while (true) {
                while (true) {
                    while (true) {
                        if (!iterator.hasNext()) {
                            return result;
                        }

                        // Elements must be Integer: the cast sits outside the try, so another type
                        // ends the whole call with ClassCastException. A null element passes the
                        // cast and is skipped by isValidId.
                        Integer scd = (Integer) iterator.next();

                        try {
                            // Invalid ids get no key, while a valid id whose lookup returns null
                            // maps to null. A throwable from one id is logged and the loop moves
                            // on to the next.
                            if (isValidId(scd)) {
                                try {
                                    result.put(scd, this.getData(scd.intValue()));
                                } catch (Throwable throwable) {
                                    Logger2.error("DataManager", "error getting data for actionid " + scd + ":" + throwable.getMessage());
                                }
                            }
                        } catch (Exception exception) {
                            AppUtils.logException(exception, new StringBuilder().append("error validating actionid ").append(scd).append(" in batch getdata:"), "DataManager");
                        }
                    }
                }
            }
        }
        return Collections.emptyMap();
    }

    /**
     * 获取整数类型数据
     *
     * @param scd          配置ID
     * @param forced      是否强制命令模式
     * @param defaultValue 默认值
     * @return 整数数据，如果无法转换则返回默认值
     */
    public int getIntData(int scd, boolean forced, int defaultValue) {
        try {
            Object data = getData(scd, forced);
            // Other Number values are truncated by intValue, so 3.9 gives 3. Strings are parsed:
            // "42" gives 42, while "abc" throws NumberFormatException and yields defaultValue, as
            // does null or any other type.
            if (data instanceof Integer) {
                return (Integer) data;
            }
            if (data instanceof Number) {
                return ((Number) data).intValue();
            }
            if (data instanceof String) {
                return Integer.parseInt((String) data);
            }
            return defaultValue;
        } catch (Exception e) {
            SportHelpers.logFormattedInfo(e, MessageFormatter.build("cast int err:", scd, ":"), "DataManager");
            return defaultValue;
        }
    }

    /**
     * 批量获取数据
     */
    public Map getDataMap(Map actionId) {
        // Each entry's Boolean value is the force flag for its id, and a null value means false.
        // Null or empty input returns an unmodifiable empty map.
        if (actionId != null && !actionId.isEmpty()) {
            final Map result = new HashMap(actionId.size());

            final Iterator it = actionId.entrySet().iterator();

            while (true) {
                while (true) {
                    while (true) {
                        if (!it.hasNext()) {
                            return result;
                        }

                        Entry entry = (Entry) it.next();
                        // Keys must be Integer and values Boolean; these casts run outside the
                        // try, so other types end the whole call with ClassCastException.
                        final Integer scd = (Integer) entry.getKey();
                        final Boolean forced = (Boolean) entry.getValue();

                        try {
                            if (isValidId(scd)) {
                                try {
                                    result.put(scd, this.getData(scd.intValue(), forced != null ? forced.booleanValue() : false));
                                } catch (Throwable throwable) {
                                    Logger2.error("DataManager", "error getting data for actionid " + scd + ":" + throwable.getMessage());
                                }
                            }
                        } catch (Exception exception) {
                            AppUtils.logException(exception, new StringBuilder().append("error validating actionid ").append(scd).append(" in map getdata:"), "DataManager");
                        }
                    }
                }
            }
        }
        return Collections.emptyMap();
    }

    /**
     * 获取指定类型数据
     *
     * @param type        目标类型
     * @param scd          配置ID
     * @param forced 是否强制命令模式
     * @return 类型化数据，如果类型不匹配则返回null
     */
    public Object getTypedData(Class type, int scd, boolean forced) {
        try {
            Object data = getData(scd, forced);
            // Returns the value only when it is an instance of type, so a null result and a type
            // mismatch both give null.
            return data != null && type.isInstance(data) ? data : null;
        } catch (Exception e) {
            SportHelpers.logFormattedInfo(e, StringUtils.newBuilder("cast ").append(type.getSimpleName()).append(" err:").append(scd).append(":"), "DataManager");
            return null;
        }
    }

    private DataManager() {
    }

    public abstract static class InstanceHolder {
        /**
         * Built when InstanceHolder is first initialized, which the JVM does once for all threads.
         */
        private static final DataManager instance = new DataManager();

        public static DataManager getInstance() {
            return instance;
        }
    }

    /**
     * Delegates to InstanceHolder, so every caller gets the same DataManager and its single
     * strategy.
     */
    public static DataManager getInstance() {
        return InstanceHolder.getInstance();
    }
}
