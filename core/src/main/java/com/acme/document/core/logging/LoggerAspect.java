/*
 * Spring AOP aspect that logs how long each matched method call takes to a logger named
 * "profiler". The bean is registered only when ProfilerCondition matches. Five named pointcuts are
 * combined into one: public executions in the common, document, inventory and account packages.
 * Configuration, repository, common core and common service utility code is excluded from that
 * match. The around advice times the call and writes one fixed-width line per call.
 */
package com.acme.document.core.logging;

import com.acme.document.core.config.ProfilerCondition;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Conditional;
import org.springframework.stereotype.Component;

@Aspect
@Component("documentLogger")
@Conditional(ProfilerCondition.class)
public class LoggerAspect {

    /**
     * The logger is looked up by the name "profiler" rather than by class, so a logging
     * configuration can route or silence these timing lines on their own.
     */
    private final static Logger LOGGER = LoggerFactory.getLogger("profiler");

    @Value("${log.profiler1}")
    private static String profiler1;

    /**
     * Combines the pointcuts declared below: a join point must fall in one of the four package
     * trees and in none of the four excluded groups.
     */
    @Pointcut("publicOperation() &&  !configurationBean()  && !dataRepository() && !coreBean() && !otherUtilityBean()")
    private void anyPublicOperationInDocument() {
    }

    /**
     * Matches operations in the common, document, inventory and account packages
     */
    @Pointcut("execution(* com.acme.common..*(..)) ||  execution(* com.acme.document..*(..)) || execution(* com.acme.inventory..*(..)) || execution(* com.acme.account..*(..)) ")
    public void publicOperation() {
    }

    /**
     * Matches Configuration package or its sub package.
     */
    @Pointcut("execution(* com.acme.*.*.config..*(..))")
    public void configurationBean() {
    }

    /**
     * Matches data repository package or its sub package.
     */
    @Pointcut("execution(* com.acme.*.*.repository..*(..))")
    public void dataRepository() {
    }

    /**
     * Matches Common core package or its sub package.
     */
    @Pointcut("within(com.acme.common.core..*)")
    public void coreBean() {
    }

    /**
     * Matches Common service utility package or its sub package.
     */
    @Pointcut("within(com.acme.common.service.utility..*)")
    public void otherUtilityBean() {
    }

    /**
     * Runs around every join point chosen by anyPublicOperationInDocument and returns the target's
     * result unchanged.
     */
    @Around("anyPublicOperationInDocument()")
    public Object doAroundCheck(ProceedingJoinPoint point) throws Throwable {
        long start = System.currentTimeMillis();
        // This is the type that declares the method, which can differ from the runtime class of
        // the target.
        String className = point.getSignature().getDeclaringType().getSimpleName();
        String methodName = point.getSignature().getName() + "()";
        // If the target throws, the exception propagates from here and no timing line is logged
        // for that call.
        Object result = point.proceed();
        long time = System.currentTimeMillis() - start;
        // Left-justifies and pads the columns to 40, 45 and 6 characters so lines align. For
        // example, "save()" becomes "save()" plus 39 spaces. Longer values are not truncated, so
        // they push the later columns to the right.
        className = String.format("%-40s", className);
        methodName = String.format("%-45s", methodName);
        String originalTime = String.format("%-6s", time + "ms");
        StringBuilder logMsg = new StringBuilder();
        logMsg.append(className);
        logMsg.append(methodName);
        logMsg.append(originalTime);
        LOGGER.info(logMsg.toString());
        return result;
    }
}
