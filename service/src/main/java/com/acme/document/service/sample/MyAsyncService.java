/*
 * A Spring bean whose methods run on the executor bean named specificTaskExecutor rather than on
 * the caller's thread, through @Async. The first method prints the worker thread's name and the
 * injected identity beans, which shows what state reaches a pooled thread. The third method
 * returns a future that completes with a fixed string after a ten-second pause.
 */
package com.acme.document.service.sample;

import com.acme.common.core.component.FormattingIdentity;
import com.acme.common.core.component.TenantIdentity;
import com.acme.document.data.repository.DocumentDataRepository;

import java.util.concurrent.CompletableFuture;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.task.TaskExecutor;
import org.springframework.scheduling.annotation.Async;
import org.springframework.stereotype.Component;

@Component
public class MyAsyncService {

	@Autowired
	private TenantIdentity tenantIdentity;

	@Autowired
	private FormattingIdentity formattingIdentity;

	@Autowired
	private TaskExecutor specificTaskExecutor;
	
	@Autowired
	private transient DocumentDataRepository documentDataRepository;

	@Async("specificTaskExecutor")
	public void myAsyncMethod_1(){
		try {
			
			System.out.println("Execute method asynchronously. "+Thread.currentThread().getName());
			System.out.println(" tenantIdentity "+tenantIdentity);
			System.out.println(" formattingIdentity "+formattingIdentity);
			// The repository's view of the tenant is printed next to the bean injected here, so
			// the two can be compared on the same worker thread.
			System.out.println("documentDataRepository.getTenantIdentity "+documentDataRepository.getTenantIdentity());
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Async("specificTaskExecutor")
	public void myAsyncMethod_2(){
		
	}
	
	@Async("specificTaskExecutor")
	public CompletableFuture<String> myAsyncMethod_3() {
	    // supplyAsync sends the sleep to the same executor again, so the future completes only
	    // when that inner task ends.
	    return CompletableFuture.supplyAsync(() -> {
	        try {
	            Thread.sleep(10000);
	        } catch (InterruptedException e) {
	            e.printStackTrace();
	        }
	        return "hello async world";
	    }, specificTaskExecutor);
	}
	
}
