/*
 * Spring configuration that imports the BPM data access setup and declares the beans
 * ProcessEngineProvider later fetches by type. These are the four task and engine event listeners,
 * a SpEL parser, and the user and group manager factories. The factories receive the autowired
 * user and role services.
 */
package com.acme.document.service.bpm.config;

import com.acme.common.data.model.AcmeException;
import com.acme.common.service.user.RoleService;
import com.acme.common.service.user.UserService;
import com.acme.document.data.config.DataAccessConfigForBpm;
import com.acme.document.service.bpm.activitiEventListeners.ProcessEngineEventListener;
import com.acme.document.service.bpm.activitiEventListeners.UserTaskAssignedEventListener;
import com.acme.document.service.bpm.activitiEventListeners.UserTaskCompletedEventListener;
import com.acme.document.service.bpm.activitiEventListeners.UserTaskCreatedEventListener;
import com.acme.document.service.bpm.customIdentity.AcmeBpmGroupManagerFactory;
import com.acme.document.service.bpm.customIdentity.AcmeBpmUserManagerFactory;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Import;
import org.springframework.expression.spel.standard.SpelExpressionParser;

@Configuration
@Import(DataAccessConfigForBpm.class)
public class ServiceConfigForBpm {

    @Autowired
    private UserService userServiceImpl;

    @Autowired
    private RoleService roleServiceImpl;

    // Acme EVENT LISTENERS --start

    @Bean
    public UserTaskCreatedEventListener userTaskCreatedEventListener() {
        return new UserTaskCreatedEventListener();
    }

    @Bean
    public UserTaskAssignedEventListener userTaskAssignedEventListener() {
        return new UserTaskAssignedEventListener();
    }

    @Bean
    public UserTaskCompletedEventListener userTaskCompletedEventListener() {
        return new UserTaskCompletedEventListener();
    }

    @Bean
    public ProcessEngineEventListener processEngineEventListener() {
        return new ProcessEngineEventListener();
    }

    // Acme EVENT LISTENERS --end

    @Bean
    public SpelExpressionParser SpelExpressionParser() {
        return new SpelExpressionParser();
    }

    // LOCAL CUSTOM BEANS

    // identity session factories used by the process engine configuration
    @Bean
    public AcmeBpmUserManagerFactory userManagerFactory() {
        AcmeBpmUserManagerFactory factory = new AcmeBpmUserManagerFactory();
        // The null check turns a missing user service into an AcmeException while this bean is
        // being created, instead of a failure later inside the engine.
        if (userServiceImpl != null) factory.setUserService(userServiceImpl);
        else throw new AcmeException("Unable to autowire userServiceImpl bean in Activiti BPM Process Engine Configuration");
        return factory;
    }
    @Bean
    public AcmeBpmGroupManagerFactory groupManagerFactory() {
        AcmeBpmGroupManagerFactory factory = new AcmeBpmGroupManagerFactory();
        // The group factory needs both services, and this bean fails to be created if either one
        // is null.
        if (userServiceImpl != null && roleServiceImpl != null) {
            factory.setRoleService(roleServiceImpl);
            factory.setUserService(userServiceImpl);
        } else throw new AcmeException("Unable to autowire userServiceImpl bean in Activiti BPM Process Engine Configuration");
        return factory;
    }
}
