/*
 * Keeps one Activiti process engine per tenant key in a static map, and builds an engine the first
 * time getProcessEngine is asked for a key it does not yet hold. Each engine gets the tenant's BPM
 * data source, a Spring transaction manager over that data source, custom user and group session
 * factories, and the task and engine event listeners. Those collaborators are copied into static
 * fields by setApplicationContext, so engines can only be built correctly after Spring has
 * initialised this component. clearProcessEnginesExceptDefault closes and drops every engine
 * except the one under "default", and ProcessEngineDisposer closes all of them at shutdown.
 */
package com.acme.document.service.bpm.config;

import com.acme.common.data.model.AcmeException;
import com.acme.document.data.config.MasterBpmDataSourceService;
import com.acme.document.service.bpm.activitiEventListeners.ProcessEngineEventListener;
import com.acme.document.service.bpm.activitiEventListeners.UserTaskAssignedEventListener;
import com.acme.document.service.bpm.activitiEventListeners.UserTaskCompletedEventListener;
import com.acme.document.service.bpm.activitiEventListeners.UserTaskCreatedEventListener;
import com.acme.document.service.bpm.customIdentity.AcmeBpmGroupManagerFactory;
import com.acme.document.service.bpm.customIdentity.AcmeBpmUserManagerFactory;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import org.activiti.engine.ProcessEngine;
import org.activiti.engine.delegate.event.ActivitiEventListener;
import org.activiti.engine.impl.cfg.SpringBeanFactoryProxyMap;
import org.activiti.engine.impl.history.HistoryLevel;
import org.activiti.engine.impl.interceptor.SessionFactory;
import org.activiti.spring.SpringExpressionManager;
import org.activiti.spring.SpringProcessEngineConfiguration;
import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.expression.spel.standard.SpelExpressionParser;
import org.springframework.jdbc.datasource.DataSourceTransactionManager;
import org.springframework.stereotype.Component;

@Component
public class ProcessEngineProvider implements ApplicationContextAware {

    /**
     * These static fields stay null until setApplicationContext has run, and createProcessEngine
     * passes them straight into every engine configuration.
     */
    public static ApplicationContext applicationContext;
    public static AcmeBpmUserManagerFactory userManagerFactory;
    public static AcmeBpmGroupManagerFactory groupManagerFactory;
    public static UserTaskCreatedEventListener userTaskCreatedEventListener;
    public static UserTaskAssignedEventListener userTaskAssignedEventListener;
    public static UserTaskCompletedEventListener userTaskCompletedEventListener;
    public static ProcessEngineEventListener processEngineEventListener;
    public static SpelExpressionParser SpelExpressionParser;

    /**
     * Spring still instantiates this component through reflection, which triggers
     * setApplicationContext; all other use goes through the static members.
     */
    private ProcessEngineProvider() {
    }

    // key tenantString, value ProcessEngine
    private static Map<String, ProcessEngine> tenantProcesssEngines = new HashMap<>();

    /**
     * Returns the live map itself, which ProcessEngineDisposer iterates directly.
     */
    public static Map<String, ProcessEngine> getTenantProcesssEngines() {
        return tenantProcesssEngines;
    }

    /**
     * Returns null when no engine exists for the key; unlike getProcessEngine, it never creates
     * one.
     */
    public static ProcessEngine getProcessEngineForSProgramKey(String sProgramKey) {
        return tenantProcesssEngines.get(sProgramKey);
    }

    /**
     * Returns the removed engine, or null if none existed, and does not close it, so closing it is
     * left to the caller.
     */
    public static synchronized ProcessEngine removeProcessEngineForSProgramKey(String sProgramKey) {
        return tenantProcesssEngines.remove(sProgramKey);
    }

    /**
     * An engine already stored under the same key is replaced without being closed, and the method
     * returns false in every case.
     */
    public static synchronized boolean addProcessEngine(String tenantString, ProcessEngine procEngine) {
        tenantProcesssEngines.put(tenantString, procEngine);
        return false;
    }

    /**
     * Lookup and lazy creation both run under the class lock, so two callers asking for the same
     * new tenant produce a single engine.
     */
    public static synchronized ProcessEngine getProcessEngine(String tenantString) {
        ProcessEngine engine = tenantProcesssEngines.get(tenantString);
        if (engine == null) {
            engine = createProcessEngine(tenantString);
        }
        // Turns a null result from building the engine into an AcmeException, so callers never
        // receive null.
        if (engine == null) {
            throw new AcmeException(" Unable to create process engine from configuration");
        }
        return engine;
    }

    public static synchronized ProcessEngine createProcessEngine(String tenantIdX) {
        DataSource bpmDataSource = MasterBpmDataSourceService.getDataSourceHashMapImplicit(tenantIdX);

        DataSourceTransactionManager transactionManagerForActivitiBpm = new DataSourceTransactionManager(bpmDataSource);

        SpringProcessEngineConfiguration springProcEngConfig = new SpringProcessEngineConfiguration();
        springProcEngConfig.setDataSource(bpmDataSource);
        springProcEngConfig.setTransactionManager(transactionManagerForActivitiBpm);
        // Job and async executors are switched off, so this engine starts no background threads to
        // run timers or asynchronous continuations.
        springProcEngConfig.setJobExecutorActivate(false);
        springProcEngConfig.setAsyncExecutorEnabled(false);
        springProcEngConfig.setAsyncExecutorActivate(false);
        // Passing "false" makes the engine neither create nor upgrade tables, so the tenant's
        // schema must already exist.
        springProcEngConfig.setDatabaseSchemaUpdate("false");
        springProcEngConfig.setHistory(HistoryLevel.FULL.getKey());

        // users and groups come from the custom session factories instead of the Activiti identity tables
        springProcEngConfig.setDbIdentityUsed(false);

        // register the custom user and group manager factories
        springProcEngConfig.setCustomSessionFactories(Arrays.<SessionFactory>asList(userManagerFactory, groupManagerFactory));

        // Each typed listener is keyed by the Activiti event type name and receives only that
        // event type.
        Map<String, List<ActivitiEventListener>> typedListeners = new HashMap<>();
        typedListeners.putIfAbsent("TASK_CREATED", Arrays.<ActivitiEventListener>asList(userTaskCreatedEventListener));
        typedListeners.putIfAbsent("TASK_ASSIGNED", Arrays.<ActivitiEventListener>asList(userTaskAssignedEventListener));
        typedListeners.putIfAbsent("TASK_COMPLETED", Arrays.<ActivitiEventListener>asList(userTaskCompletedEventListener));
        springProcEngConfig.setTypedEventListeners(typedListeners);

        // This listener is registered without a type filter and so receives every engine event.
        springProcEngConfig.setEventListeners(Arrays.<ActivitiEventListener>asList(processEngineEventListener));

        // set engine name with tenantId
        springProcEngConfig.setProcessEngineName(tenantIdX + "-process-engine");

        // The engine is cached only after it builds successfully, so if building throws, nothing
        // is stored and the next call tries again.
        ProcessEngine processEngine = getObject(springProcEngConfig);
        addProcessEngine(tenantIdX, processEngine);
        return processEngine;
    }

    /**
     * The expression manager is configured first, using whatever beans map the configuration holds
     * at that moment, and the Spring bean proxy map is then set only if no beans map was supplied.
     */
    public static ProcessEngine getObject(SpringProcessEngineConfiguration processEngineConfiguration) {
        configureExpressionManager(processEngineConfiguration);
        configureExternallyManagedTransactions(processEngineConfiguration);
        if (processEngineConfiguration.getBeans() == null) {
            // expose the Spring beans to the engine's expressions
            processEngineConfiguration.setBeans(new SpringBeanFactoryProxyMap(applicationContext));
        }

        return processEngineConfiguration.buildProcessEngine();
    }

    /**
     * An expression manager that is already set is left alone, and none is created while the
     * application context is still missing.
     */
    protected static void configureExpressionManager(SpringProcessEngineConfiguration processEngineConfiguration) {
        if (processEngineConfiguration.getExpressionManager() == null && applicationContext != null) {
            processEngineConfiguration.setExpressionManager(new SpringExpressionManager(applicationContext, processEngineConfiguration.getBeans()));
        }
    }

    /**
     * If transactions are managed by Spring, we need to ensure that Activiti
     * does not create its own transaction manager.
     */
    protected static void configureExternallyManagedTransactions(SpringProcessEngineConfiguration processEngineConfiguration) {
        if (processEngineConfiguration instanceof SpringProcessEngineConfiguration) {
            SpringProcessEngineConfiguration engineConfiguration = processEngineConfiguration;
            // createProcessEngine always sets a transaction manager, so its engines always run
            // with externally managed transactions.
            if (engineConfiguration.getTransactionManager() != null) {
                processEngineConfiguration.setTransactionsExternallyManaged(true);
            }
        }
    }

    /**
     * Each getBean call throws if its type has no single matching bean, which stops context
     * startup before any engine can be built.
     */
    @Override
    public void setApplicationContext(ApplicationContext appCtx) throws BeansException {
        applicationContext = appCtx;
        userManagerFactory = applicationContext.getBean(AcmeBpmUserManagerFactory.class);
        groupManagerFactory = applicationContext.getBean(AcmeBpmGroupManagerFactory.class);
        userTaskCreatedEventListener = applicationContext.getBean(UserTaskCreatedEventListener.class);
        userTaskAssignedEventListener = applicationContext.getBean(UserTaskAssignedEventListener.class);
        userTaskCompletedEventListener = applicationContext.getBean(UserTaskCompletedEventListener.class);
        processEngineEventListener = applicationContext.getBean(ProcessEngineEventListener.class);
        SpelExpressionParser = applicationContext.getBean(SpelExpressionParser.class);
    }

    public static synchronized boolean clearProcessEnginesExceptDefault() {
        // The "default" engine is taken out first so that the loop below does not close it; if
        // there is no such entry, null is stored under "default" afterwards.
        ProcessEngine defaultDataSource = tenantProcesssEngines.remove("default");

        for (Map.Entry<String, ProcessEngine> entry : tenantProcesssEngines.entrySet()) {
            entry.getValue().close();
        }

        tenantProcesssEngines.clear();
        tenantProcesssEngines.put("default", defaultDataSource);
        // The cached BPM data sources are cleared in the same way, so an engine rebuilt later for
        // a tenant also gets a fresh data source.
        MasterBpmDataSourceService.clearAllBpmDataSourcesExceptDefault();
        return true;
    }
}
