/*
 * Parses and evaluates SpEL expressions, each against a fresh StandardEvaluationContext built per
 * call. Most methods register a BeanFactoryResolver so expressions can call beans such as
 * @documentSpelService, and some also expose a map as #name variables. Results are cast to
 * Boolean, converted to a requested type or turned into a string. The bean factory arrives through
 * setBeanFactory, so evaluations with bean references need the bean fully initialised by Spring.
 */
package com.acme.document.service.bpm.spelUtility;

import java.util.Map;

import org.springframework.beans.BeansException;
import org.springframework.beans.factory.BeanFactory;
import org.springframework.beans.factory.BeanFactoryAware;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.expression.BeanFactoryResolver;
import org.springframework.expression.Expression;
import org.springframework.expression.ExpressionParser;
import org.springframework.expression.spel.support.StandardEvaluationContext;
import org.springframework.stereotype.Service;

/**
 * Common methods to evaluate workflow expressions using SPEL.
 */
@Service
public class SpelEvaluatorService implements BeanFactoryAware {

	/**
	 * Null until Spring calls setBeanFactory; every resolver built below wraps it.
	 */
	private BeanFactory beanFactory;
	private ExpressionParser expressionParser;

	@Autowired
	public SpelEvaluatorService(ExpressionParser expressionParser) {
		this.expressionParser = expressionParser;
	}

	/**
	 * We can use this beanFactory and resovle springbeans by name in context of
	 * evaluator
	 */
	@Override
	public void setBeanFactory(BeanFactory beanFactory) throws BeansException {
		this.beanFactory = beanFactory;
	}

	public boolean workFlowPreconditionEvaluator(String expression, Map<String, Object> expressionArgs) {
		StandardEvaluationContext ctx = new StandardEvaluationContext();
		ctx.setBeanResolver(new BeanFactoryResolver(this.beanFactory));
		// Each map entry becomes a #key variable, and a null map throws NullPointerException
		// before parsing.
		expressionArgs.forEach((k, v) -> ctx.setVariable(k, v));
		Expression exp = expressionParser.parseExpression(expression);
		// A null result throws NullPointerException on unboxing, and a non-Boolean result throws
		// ClassCastException.
		return (Boolean) exp.getValue(ctx);
	}

	public boolean workFlowPreconditionEvaluator(String expression) {
		StandardEvaluationContext ctx = new StandardEvaluationContext();
		ctx.setBeanResolver(new BeanFactoryResolver(this.beanFactory));
		Expression exp = expressionParser.parseExpression(expression);
		return (Boolean) exp.getValue(ctx);
	}

	public String processVariablExpressionEvaluator(String expression) {
		StandardEvaluationContext ctx = new StandardEvaluationContext();
		ctx.setBeanResolver(new BeanFactoryResolver(this.beanFactory));
		Expression exp = expressionParser.parseExpression(expression);
		Object val = exp.getValue(ctx);

		// A null value is returned as null, and anything else becomes a string, so a Double 5.0
		// becomes "5.0".
		if (val == null)
			return null;
		if (val instanceof String) {
			return (String) exp.getValue(ctx);
		} else
			return exp.getValue(ctx).toString();
	}

	/**
	 * Evaluates a boolean expression with the given variables and bean resolution.
	 */
	public boolean evaluateBooleanExpression(String expression, Map<String, Object> variables) {

		StandardEvaluationContext ctx = new StandardEvaluationContext();
		ctx.setBeanResolver(new BeanFactoryResolver(this.beanFactory));
		variables.forEach((k, v) -> ctx.setVariable(k, v));
		Expression exp = expressionParser.parseExpression(expression);
		return (Boolean) exp.getValue(ctx);
	}
	
	/**
	 * Evaluates a boolean expression on the given variables only; no beans are resolved.
	 */
	public boolean evaluateBooleanExpressionOnVariablesOnly(String expression, Map<String, Object> variables) {

		StandardEvaluationContext ctx = new StandardEvaluationContext();
		// No bean resolver is set, so an expression that references a bean with @ fails to
		// evaluate.
		variables.forEach((k, v) -> ctx.setVariable(k, v));
		Expression exp = expressionParser.parseExpression(expression);
		return (Boolean) exp.getValue(ctx);
	}

	public boolean evaluateBooleanExpression(String expression) {
		StandardEvaluationContext ctx = new StandardEvaluationContext();
		ctx.setBeanResolver(new BeanFactoryResolver(this.beanFactory));
		Expression exp = expressionParser.parseExpression(expression);
		return (Boolean) exp.getValue(ctx);
	}

	/**
	 * Evaluates the expression and returns the result as the given type.
	 * 
	 * @param <T>
	 * @param expression
	 * @param type
	 * @return
	 */

	public <T> T evaluateBooleanExpression(String expression, Class<T> type) {
		StandardEvaluationContext ctx = new StandardEvaluationContext();
		ctx.setBeanResolver(new BeanFactoryResolver(this.beanFactory));
		Expression exp = expressionParser.parseExpression(expression);
		// getValue converts the result through the context's type converter, so a Boolean may be
		// requested as a String; an impossible conversion throws an EvaluationException.
		return exp.getValue(ctx, type);
	}

	public <T> T evaluateBooleanExpression(String expression, Map<String, Object> expressionArgs, Class<T> type) {
		StandardEvaluationContext ctx = new StandardEvaluationContext();
		ctx.setBeanResolver(new BeanFactoryResolver(this.beanFactory));
		expressionArgs.forEach((k, v) -> ctx.setVariable(k, v));
		Expression exp = expressionParser.parseExpression(expression);
		return exp.getValue(ctx, type);
	}

}
