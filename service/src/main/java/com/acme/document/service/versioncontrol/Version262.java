/*
 * Adds two modules rows, each followed by a matching menu row, and rewrites the Options strings of
 * modules 313 and 311 for tenant 1 in the document database. executeQuery delegates to
 * executeDocumentQuery, which runs these six statements in that order. Every statement sits in its
 * own try that drops its exception, so one failure never blocks the rest, and executeQuery returns
 * true regardless.
 */
package com.acme.document.service.versioncontrol;

import com.acme.common.data.component.VersionControlable;
import com.acme.document.data.config.DistributedTransactionManager;
import com.acme.document.data.repository.DocumentDataRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Component
@DistributedTransactionManager.DistributedTx
public class Version262 implements VersionControlable {

	@Autowired
	private DocumentDataRepository documentDataRepository;
	
	@Override
	public boolean executeQuery() {
		// This catch sees only exceptions that escape executeDocumentQuery, whose statements each
		// catch their own.
		try{
			executeDocumentQuery();
		}catch(Exception e){
			
		}
		return true;
	}
	
	/**
	 * Carries its own REQUIRES_NEW transaction on the document transaction manager. It returns
	 * nothing, so the caller cannot tell which statements succeeded.
	 */
	@Transactional(value = "transactionManagerForDocument", readOnly = false, propagation = Propagation.REQUIRES_NEW)
	public void executeDocumentQuery() {
		String insertQuery1;
		// A fresh StringBuilder replaces the old one before each statement, so no text from an
		// earlier statement carries into the next. The 200 is only the starting capacity and grows
		// for these longer strings.
		StringBuilder builder = new StringBuilder(200);
		// This insert names fewer columns than the insert for module 566 below, so the columns it
		// leaves out take their table defaults.
		builder.append("INSERT INTO modules (ModuleCode,Name,Title,Options,Events,EventsConsumed,Template,Controller,OpenInNewTab,bundleName,engineCode,categoryCode,IsActive,CreationDateTime,Description,Security,Action)");
		builder.append(" VALUES ('561','SavingSchemeInstDatewiseReport','Saving Scheme Datewise Installment Report','','','','components/savingSchemeReports/templates/savingSchemeDatewiseInstallmentRpt','savingSchemeDatewiseInstallmentRptCtrl','1','reports','0','0','0','2019-01-11 01:01:01','Saving Scheme Datewise Installment Report','0','')");
		insertQuery1 = builder.toString();
		try{
			documentDataRepository.createSQLQuery(insertQuery1).executeUpdate();
		}catch(Exception e){
		}
		
		builder = new StringBuilder(200);
		builder.append("INSERT INTO menu (ApplicationCode,TenantCode,OwnCode,MenuName,MenuDescription,MenuCode,ParentMenuOwnCode,MenuLevelNo,OpenInNewTab,AllowMultipleInstances,NonAngularURL,TYPE,moduleCode,moduleOptions,SequenceNo)");
		// The moduleCode 561 in this menu row matches the module inserted just above, and both
		// OwnCode and MenuCode are 104.
		builder.append(" VALUES (1,1,104,'Saving Scheme Datewise Installment Report','Saving Scheme Datewise Installment Report',104,0,0,1,0,'','',561,'',0)");
		insertQuery1 = builder.toString();
		try{
			documentDataRepository.createSQLQuery(insertQuery1).executeUpdate();
		}catch(Exception e){
		}
		
		
		
		builder = new StringBuilder(200);
		builder.append("INSERT INTO modules (ApplicationCode,TenantCode,ModuleCode,NAME,Title,ModuleType,OPTIONS,TakeOptionsFromRoute,EVENTS,EventsConsumed,Template,HelpTemplate,Controller,OpenInNewTab,AllowMultipleTabs,ParentModule,routeRequired,bundleName,engineCode,categoryCode,TagsRequired,CommentsRequired,AttachmentsRequired,IsActive,CreationDateTime,Description,SECURITY,ACTION)");
		builder.append(" VALUES (1,1,566,'salesReturnPendingToLabelingReport','sales Return Pending For Labeling Report',1,'',0,'','','components/salesReturnReport/tpl/salesReturnPendingToLabelingRpt','','salesReturnPendingToLabelingRptCtrl',1,0,0,1,'reports',0,'0',0,0,0,0,'2018-01-01 01:01:01','sales Return Pending For Labeling Rpt',0,'')");
		insertQuery1 = builder.toString();
		try{
			documentDataRepository.createSQLQuery(insertQuery1).executeUpdate();
		}catch(Exception e){
		}
		
		
		
		builder = new StringBuilder(200);
		builder.append("INSERT INTO menu (ApplicationCode,TenantCode,OwnCode,MenuName,MenuDescription,MenuCode,ParentMenuOwnCode,MenuLevelNo,OpenInNewTab,AllowMultipleInstances,NonAngularURL,TYPE,moduleCode,moduleOptions,SequenceNo)");
		// This menu row points at module 566 and, unlike the row for 561, stores 0 for
		// OpenInNewTab.
		builder.append(" VALUES (1,1,5607,'Sales Return Pending For Labeling Report','Sales Return Pending For Labeling Report',5607,0,0,0,0,'','',566,'',0)");
		insertQuery1 = builder.toString();
		try{
			documentDataRepository.createSQLQuery(insertQuery1).executeUpdate();
		}catch(Exception e){
		}
		
		
		builder = new StringBuilder(200);
		// Module 313's parameter list matches the one written to module 311 below, except that it
		// also carries :catFlag after :itnm.
		builder.append("UPDATE modules SET Options = '/:flag?/:frdt/:todt/:prgp/:rs/:sc/:rpt/:gpnm/:spnm/:ic/:itnm/:catFlag/:help/:lc/:locnm' WHERE TenantCode = '1' AND ModuleCode = '313'");
		insertQuery1 = builder.toString();
		try{
			documentDataRepository.createSQLQuery(insertQuery1).executeUpdate();
		}catch(Exception e){
		}
		
		builder = new StringBuilder(200);
		builder.append("UPDATE modules SET Options = '/:flag?/:frdt/:todt/:prgp/:rs/:sc/:rpt/:gpnm/:spnm/:ic/:itnm/:help/:lc/:locnm' WHERE TenantCode = '1' AND ModuleCode = '311'");
		insertQuery1 = builder.toString();
		try{
			documentDataRepository.createSQLQuery(insertQuery1).executeUpdate();
		}catch(Exception e){
		}
		
	}
	
	 public boolean runAtStartup() {
	        return true;
	    }
	

}
