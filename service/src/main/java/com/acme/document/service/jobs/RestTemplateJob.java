/*
 * Job that sets the tenant through AbstractJob, then calls an HTTP endpoint described by the job
 * data: "engine" picks a base URL through CommonScheduleService, "reqUrl" is appended to it, and
 * "reqMethod" chooses GET (1) or POST (2), with "reqData" sent as the JSON body. Any failure is
 * wrapped in JobExecutionException, so unlike the SMS jobs the error reaches Quartz.
 */
package com.acme.document.service.jobs;

import com.acme.common.web.model.ResponseViewModel;
import com.acme.document.service.config.CommonScheduleService;

import org.quartz.DisallowConcurrentExecution;
import org.quartz.Job;
import org.quartz.JobDataMap;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;
import org.quartz.PersistJobDataAfterExecution;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Component;
import org.springframework.web.client.RestTemplate;

@Component
@Scope("prototype")
@PersistJobDataAfterExecution
@DisallowConcurrentExecution
public class RestTemplateJob extends AbstractJob implements Job {

	@Autowired
	private RestTemplate padmRestTemplate;
	
	@Autowired
	private CommonScheduleService commonScheduleService;
	
	@Override
	public void execute(JobExecutionContext context) throws JobExecutionException {
		try {
			super.execute(context);
			JobDataMap map = context.getMergedJobDataMap();
			String serverUrl = null;
			// toString on an absent key throws NullPointerException, and parseInt below throws
			// NumberFormatException on non-numeric text; both are wrapped in the catch.
			String reqData = map.get("reqData").toString();
			String reqUrl  = map.get("reqUrl").toString();
			Integer engineCode  = Integer.parseInt(map.get("engine").toString());
			Integer reqMethod  = Integer.parseInt(map.get("reqMethod").toString());
			// check and get url
			String engineKey = commonScheduleService.getEngineUrlKey(engineCode);
			// The engine code is first turned into a key, and the key then selects the base URL.
			serverUrl = commonScheduleService.getEngineUrl(engineKey);
			// Plain concatenation with no separator added, so the base URL and reqUrl must supply
			// the slash between them themselves.
			serverUrl = serverUrl + reqUrl;
			ResponseEntity<ResponseViewModel> responseEntity =null; 
			// A reqMethod other than 1 or 2 sends no request and leaves responseEntity null, so
			// the job ends normally.
			if(reqMethod == 1){
				responseEntity = padmRestTemplate.exchange(serverUrl, HttpMethod.GET,responseEntity, ResponseViewModel.class);
			}else if(reqMethod == 2){
        		HttpHeaders headers = new HttpHeaders();
        		headers.setContentType(MediaType.APPLICATION_JSON);
        		HttpEntity<String> requestEntity = new HttpEntity<String>(reqData,headers);
        		// The body is sent as raw JSON text exactly as stored in "reqData".
        		responseEntity = padmRestTemplate.exchange(serverUrl, HttpMethod.POST,requestEntity, ResponseViewModel.class);
			}
			 
				if(responseEntity!=null) {
        		ResponseViewModel responseVm =responseEntity.getBody();
        			if(responseVm.isError() == null || responseVm.isError()) {
        				responseVm.getResCol();
        			}    			
        				if(responseVm.getData()!=null) {
        				}        			
        		}      
		} catch (Exception e) {
			// Wrapping hands the failure to Quartz as a failed run instead of swallowing it.
			throw new JobExecutionException(e);
		}
	}

}
