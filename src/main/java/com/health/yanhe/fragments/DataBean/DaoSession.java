/*
 * Builds one DAO for each of fifteen record types over a single database and hands them out
 * through getters. For each type, the constructor takes the prepared config for that DAO class
 * from the map, clones it and creates an identity scope of the requested kind on the clone. It
 * then builds the DAO with this session as owner and registers it under its entity class. The
 * generic insert, update, delete and load methods that AbstractDaoSession provides then find the
 * right DAO from an entity's class. The DAOs are set once and never replaced, so every caller of a
 * getter shares the same instance and its cache.
 */
package com.health.yanhe.fragments.DataBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/** The health data tables' DAOs over one database (greenDAO session). */
public class DaoSession extends AbstractDaoSession {
    /**
     * One DAO per table, all working on the database passed to the constructor. Each DAO holds its
     * own identity scope, so a row loaded through one DAO is cached only in that DAO.
     */
    private final BloodOxygenBeanDao bloodOxygenBeanDao;
    private final BloodPressureDao bloodPressureDao;
    private final HartRatesBeanDao hartRatesBeanDao;
    private final HartRateSingleDataDao hartRateSingleDataDao;
    private final HistoryHeatDataDao historyHeatDataDao;
    private final SingleHeatDataDao singleHeatDataDao;
    private final HrvDataEntityDao hrvDataEntityDao;
    private final RawDataEntityDao rawDataEntityDao;
    private final PressureEntityDao pressureEntityDao;
    private final SingleStepDao singleStepDao;
    private final StepHistoryDao stepHistoryDao;
    private final SleepDataBeanDao sleepDataBeanDao;
    private final SleepDayDataDao sleepDayDataDao;
    private final TodaySportDao todaySportDao;
    private final WeightBeanDao weightBeanDao;

    /**
     * type decides caching: with IdentityScopeType.Session a DAO returns the same object for a key
     * it has already loaded, and with None each load builds a new object. daoConfigMap needs an
     * entry for all fifteen DAO classes. A missing entry makes get return null, the following
     * clone throws NullPointerException, and no session is built.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        // Stores the database that every DAO and the session's transaction helpers, such as
        // runInTx, work on.
        super(db);
        // Cloning leaves the map's config untouched. The scope made on the next line therefore
        // belongs to this session alone, and two sessions built from one map never share cached
        // entities.
        DaoConfig bloodOxygenBeanDaoConfig = daoConfigMap.get(BloodOxygenBeanDao.class).clone();
        bloodOxygenBeanDaoConfig.initIdentityScope(type);
        bloodOxygenBeanDao = new BloodOxygenBeanDao(bloodOxygenBeanDaoConfig, this);
        // Keyed by entity class rather than DAO class: a session call such as insert(bean) with a
        // BloodOxygenBean finds its DAO by looking up bean.getClass() in this registry.
        registerDao(BloodOxygenBean.class, bloodOxygenBeanDao);
        // The same clone, scope, build and register steps repeat for each remaining entity. A new
        // table needs a field, such a block, a getter and an entry in the config map, or
        // construction fails as described above.
        DaoConfig bloodPressureDaoConfig = daoConfigMap.get(BloodPressureDao.class).clone();
        bloodPressureDaoConfig.initIdentityScope(type);
        bloodPressureDao = new BloodPressureDao(bloodPressureDaoConfig, this);
        registerDao(BloodPressure.class, bloodPressureDao);
        DaoConfig hartRatesBeanDaoConfig = daoConfigMap.get(HartRatesBeanDao.class).clone();
        hartRatesBeanDaoConfig.initIdentityScope(type);
        hartRatesBeanDao = new HartRatesBeanDao(hartRatesBeanDaoConfig, this);
        registerDao(HartRatesBean.class, hartRatesBeanDao);
        DaoConfig hartRateSingleDataDaoConfig = daoConfigMap.get(HartRateSingleDataDao.class).clone();
        hartRateSingleDataDaoConfig.initIdentityScope(type);
        hartRateSingleDataDao = new HartRateSingleDataDao(hartRateSingleDataDaoConfig, this);
        registerDao(HartRateSingleData.class, hartRateSingleDataDao);
        DaoConfig historyHeatDataDaoConfig = daoConfigMap.get(HistoryHeatDataDao.class).clone();
        historyHeatDataDaoConfig.initIdentityScope(type);
        historyHeatDataDao = new HistoryHeatDataDao(historyHeatDataDaoConfig, this);
        registerDao(HistoryHeatData.class, historyHeatDataDao);
        DaoConfig singleHeatDataDaoConfig = daoConfigMap.get(SingleHeatDataDao.class).clone();
        singleHeatDataDaoConfig.initIdentityScope(type);
        singleHeatDataDao = new SingleHeatDataDao(singleHeatDataDaoConfig, this);
        registerDao(SingleHeatData.class, singleHeatDataDao);
        DaoConfig hrvDataEntityDaoConfig = daoConfigMap.get(HrvDataEntityDao.class).clone();
        hrvDataEntityDaoConfig.initIdentityScope(type);
        hrvDataEntityDao = new HrvDataEntityDao(hrvDataEntityDaoConfig, this);
        registerDao(HrvDataEntity.class, hrvDataEntityDao);
        DaoConfig rawDataEntityDaoConfig = daoConfigMap.get(RawDataEntityDao.class).clone();
        rawDataEntityDaoConfig.initIdentityScope(type);
        rawDataEntityDao = new RawDataEntityDao(rawDataEntityDaoConfig, this);
        registerDao(RawDataEntity.class, rawDataEntityDao);
        DaoConfig pressureEntityDaoConfig = daoConfigMap.get(PressureEntityDao.class).clone();
        pressureEntityDaoConfig.initIdentityScope(type);
        pressureEntityDao = new PressureEntityDao(pressureEntityDaoConfig, this);
        registerDao(PressureEntity.class, pressureEntityDao);
        DaoConfig singleStepDaoConfig = daoConfigMap.get(SingleStepDao.class).clone();
        singleStepDaoConfig.initIdentityScope(type);
        singleStepDao = new SingleStepDao(singleStepDaoConfig, this);
        registerDao(SingleStep.class, singleStepDao);
        DaoConfig stepHistoryDaoConfig = daoConfigMap.get(StepHistoryDao.class).clone();
        stepHistoryDaoConfig.initIdentityScope(type);
        stepHistoryDao = new StepHistoryDao(stepHistoryDaoConfig, this);
        registerDao(StepHistory.class, stepHistoryDao);
        DaoConfig sleepDataBeanDaoConfig = daoConfigMap.get(SleepDataBeanDao.class).clone();
        sleepDataBeanDaoConfig.initIdentityScope(type);
        sleepDataBeanDao = new SleepDataBeanDao(sleepDataBeanDaoConfig, this);
        registerDao(SleepDataBean.class, sleepDataBeanDao);
        DaoConfig sleepDayDataDaoConfig = daoConfigMap.get(SleepDayDataDao.class).clone();
        sleepDayDataDaoConfig.initIdentityScope(type);
        sleepDayDataDao = new SleepDayDataDao(sleepDayDataDaoConfig, this);
        registerDao(SleepDayData.class, sleepDayDataDao);
        DaoConfig todaySportDaoConfig = daoConfigMap.get(TodaySportDao.class).clone();
        todaySportDaoConfig.initIdentityScope(type);
        todaySportDao = new TodaySportDao(todaySportDaoConfig, this);
        registerDao(TodaySport.class, todaySportDao);
        DaoConfig weightBeanDaoConfig = daoConfigMap.get(WeightBeanDao.class).clone();
        weightBeanDaoConfig.initIdentityScope(type);
        weightBeanDao = new WeightBeanDao(weightBeanDaoConfig, this);
        registerDao(WeightBean.class, weightBeanDao);
    }

    /**
     * Returns the instance built in the constructor. Callers that use it, rather than building a
     * DAO of their own, read and write through this session's identity scope.
     */
    public BloodOxygenBeanDao getBloodOxygenBeanDao() {
        return bloodOxygenBeanDao;
    }

    public BloodPressureDao getBloodPressureDao() {
        return bloodPressureDao;
    }

    public HartRatesBeanDao getHartRatesBeanDao() {
        return hartRatesBeanDao;
    }

    public HartRateSingleDataDao getHartRateSingleDataDao() {
        return hartRateSingleDataDao;
    }

    public HistoryHeatDataDao getHistoryHeatDataDao() {
        return historyHeatDataDao;
    }

    public SingleHeatDataDao getSingleHeatDataDao() {
        return singleHeatDataDao;
    }

    public HrvDataEntityDao getHrvDataEntityDao() {
        return hrvDataEntityDao;
    }

    public RawDataEntityDao getRawDataEntityDao() {
        return rawDataEntityDao;
    }

    public PressureEntityDao getPressureEntityDao() {
        return pressureEntityDao;
    }

    public SingleStepDao getSingleStepDao() {
        return singleStepDao;
    }

    public StepHistoryDao getStepHistoryDao() {
        return stepHistoryDao;
    }

    public SleepDataBeanDao getSleepDataBeanDao() {
        return sleepDataBeanDao;
    }

    public SleepDayDataDao getSleepDayDataDao() {
        return sleepDayDataDao;
    }

    public TodaySportDao getTodaySportDao() {
        return todaySportDao;
    }

    public WeightBeanDao getWeightBeanDao() {
        return weightBeanDao;
    }
}
