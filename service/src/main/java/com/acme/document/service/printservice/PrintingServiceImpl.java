/*
 * Manages print format settings and uploaded print format files (format masters), scoping most
 * queries to the tenant and company of documentDataRepository's current tenant identity. The two
 * performAction overloads send CREATE, MODIFY and DELETE to the add, update and delete methods,
 * stamping tenant and company from that identity before saving. Deleting a format master is
 * allowed only when settingsCount finds no setting using the file. Such a delete also removes the
 * file over FTP and its compiled form through PrintingFormatService. The other methods are HQL
 * reads that either map rows into view models or return counts, and sendNotification builds a task
 * notification for the current user.
 */
package com.acme.document.service.printservice;

import com.acme.common.core.component.TenantIdentity;
import com.acme.common.core.customenum.OperationType;
import com.acme.common.core.customenum.TargetModuleType;
import com.acme.common.core.utility.DateUtility;
import com.acme.common.service.FTPFileSender;
import com.acme.document.core.persistence.document.Notification;
import com.acme.document.core.persistence.document.NotificationsId;
import com.acme.document.core.persistence.document.PrintingFormatMaster;
import com.acme.document.core.persistence.document.PrintingFormatSetting;
import com.acme.document.core.persistence.master.PrimeMaster;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.document.service.BaseTransactionServiceForDocument;
import com.acme.document.service.bpm.notification.MessageWrapperService;

import java.io.IOException;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.hibernate.transform.Transformers;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Service
public class PrintingServiceImpl extends BaseTransactionServiceForDocument implements PrintingService {
	@Autowired
	private DocumentDataRepository documentDataRepository;

	/**
	 * Supplies the current timestamp for upload and creation dates, and formats upload dates for
	 * display.
	 */
	@Autowired
	private DateUtility dateUtility;

	/**
	 * Used only when a format master is deleted, to remove its file from the ReportFormates remote
	 * folder.
	 */
	@Autowired
	private FTPFileSender ftpClient;

	/**
	 * Removes the compiled form of a format file once its master has been deleted.
	 */
	@Autowired
	private PrintingFormatService printingFormatService;
	
	/**
	 * Delivers the notification assembled in sendNotification.
	 */
	@Autowired
	private MessageWrapperService messageWrapperService;

	/**
	 * Tenant and company are overwritten from the current identity before saving, so values sent
	 * by the caller never reach the database. DELETE returns the entity it was given, and any
	 * other operation returns null without touching the database. The add and update calls are
	 * made on this, so they run inside this method's transaction.
	 */
	@Override
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, readOnly = false)
	public PrintingFormatSetting performAction(PrintingFormatSetting entity, OperationType operation) {
		
		switch (operation) {
		case CREATE: 
		
			      entity.setTenantCode(documentDataRepository.getTenantIdentity().getTenantCode());
			      entity.setCompCode(documentDataRepository.getTenantIdentity().getCompCode());
				  entity=addPrintingFormatSetting(entity);
				  break;
		case MODIFY: 
			      entity.setTenantCode(documentDataRepository.getTenantIdentity().getTenantCode());
			      entity.setCompCode(documentDataRepository.getTenantIdentity().getCompCode());
				  entity=updatePrintingFormatSetting(entity);
				  break;
		case DELETE: 
			         deletePrintingFormatSetting(entity);
				     break;
			default: entity = null;
				
		}
		 
		
		return entity;
	}

	@Override
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, readOnly = false)
	public void deletePrintingFormatSetting(PrintingFormatSetting printingFormatSetting) {
		documentDataRepository.delete(printingFormatSetting);

	}

	/**
	 * Returns whatever the repository's save gives back, and performAction passes that on to its
	 * caller.
	 */
	@Override
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, readOnly = false)
	public PrintingFormatSetting addPrintingFormatSetting(PrintingFormatSetting printingFormatSetting) {
		return documentDataRepository.save(printingFormatSetting);

	}

	/**
	 * Returns the same instance it was given after saveOrUpdate, unlike addPrintingFormatSetting,
	 * which returns the repository's result.
	 */
	@Override
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, readOnly = false)
	public PrintingFormatSetting updatePrintingFormatSetting(PrintingFormatSetting printingFormatSetting) {
		documentDataRepository.saveOrUpdate(printingFormatSetting);
		return printingFormatSetting;

	}

	/**
	 * Lists the settings of one document master in ascending printSequenceNo, so the list follows
	 * print order. If the query throws, the stack trace is printed and null is returned instead of
	 * a list, so callers must handle null.
	 */
	@Override
	public List<PrintingFormatSetting> getListOfPrintingFormatSettingByTenant(int documentMasterCode) {
		List<PrintingFormatSetting> printinglist = null;
		try {
			Criteria cr = documentDataRepository.createCriteria(PrintingFormatSetting.class);
			cr.add(Restrictions.eq("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode()));
			cr.add(Restrictions.eq("compCode", documentDataRepository.getTenantIdentity().getCompCode()));
			cr.add(Restrictions.eq("documentMasterCode", documentMasterCode));
			cr.addOrder(Order.asc("printSequenceNo"));
			
			printinglist = cr.list();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return printinglist;
	}
	
	/**
	 * Joins each format master to its Template row to get the template name, and sorts the result
	 * by that name. Because the join is inner, masters with no Template for the current
	 * application code and tenant are left out.
	 */
	@Override
	public List<PrintingFormatMasterModel> getPrintingFormatMasterData() {
		List<PrintingFormatMasterModel> printingFormatMasterList = new ArrayList<PrintingFormatMasterModel>();
		TenantIdentity tenantcIdentity=documentDataRepository.getTenantIdentity();
		String queryString=" select a.ownCode as ownCode, a.formatTemplateCode as formatTemplateCode , a.formatFileName as formatFileName ,a.formatFileNamePath as formatFileNamePath , a.description as description ,a.uploadDate as uploadDate , b.name as template from PrintingFormatMaster a join Template b on a.formatTemplateCode =b.id.templateCode and b.id.applicationCode=:applicationCode  and a.tenantCode=b.id.tenantCode where a.compCode=:compCode and a.tenantCode=:tenantCode  order by b.name ";
		Query hqlQuery=documentDataRepository.createQuery(queryString);
		hqlQuery.setParameter("compCode", tenantcIdentity.getCompCode());
		hqlQuery.setParameter("tenantCode", tenantcIdentity.getTenantCode());
		hqlQuery.setParameter("applicationCode", tenantcIdentity.getApplicationCode());
		List<Object[]> printintingList=hqlQuery.list();
		if(!printintingList.isEmpty()) {
			// Row indexes follow the select list: 0 ownCode, 1 formatTemplateCode, 2
			// formatFileName, 3 formatFileNamePath, 4 description, 5 uploadDate and 6 the template
			// name. Reordering the select means changing these casts.
			for(Object[] printingMasterModel : printintingList) {
				PrintingFormatMasterModel printingFormatMasterModel=new PrintingFormatMasterModel();
				printingFormatMasterModel.setTenantCode(tenantcIdentity.getTenantCode());
				printingFormatMasterModel.setCompCode(tenantcIdentity.getCompCode());
				printingFormatMasterModel.setOwnCode((Integer)printingMasterModel[0]);
				printingFormatMasterModel.setFormatTemplateCode((Integer)printingMasterModel[1]);
				printingFormatMasterModel.setFormatFileName((String)printingMasterModel[2]);
				printingFormatMasterModel.setFormatFileNamePath((String)printingMasterModel[3]);
				printingFormatMasterModel.setDescription((String)printingMasterModel[4]);
				printingFormatMasterModel.setUploadDateTime((LocalDateTime)printingMasterModel[5]);
				printingFormatMasterModel.setTemplate((String)printingMasterModel[6]);
				LocalDateTime uploadDateTime=(LocalDateTime)printingMasterModel[5];
				
				 printingFormatMasterModel.setUploadDate(dateUtility.getLocalDateFormattedString(uploadDateTime.toLocalDate()));
				 // The pattern gives 24-hour time followed by the AM/PM marker, so 14:05 formats
				 // as 14:05:PM in an English locale.
				 DateTimeFormatter formatter = DateTimeFormatter.ofPattern("HH:mm:a");
				 printingFormatMasterModel.setUploadTime(printingFormatMasterModel.getUploadDateTime().format(formatter));
				 printingFormatMasterList.add(printingFormatMasterModel);
			}
		}
		return printingFormatMasterList;
	}
	
	/**
	 * Returns the file names of format masters whose template code equals the document master's
	 * documentTemplateCode, within the same tenant and company, sorted by name.
	 */
	@Override
	public List<FormatFileModel> getListOfFormatFile(int documentMasterCode){
		List<String> formatList = new ArrayList<String>();
		TenantIdentity tenantcIdentity=documentDataRepository.getTenantIdentity();
		String queryString=" select b.formatFileName from DocMaster a  join PrintingFormatMaster b on a.compCode=b.compCode and  a.tenantCode=b.tenantCode and a.documentTemplateCode=b.formatTemplateCode  where a.compCode=:compCode and a.tenantCode=:tenantCode and a.documentMasterCode=:documentMasterCode  order by b.formatFileName ";
		Query hqlQuery=documentDataRepository.createQuery(queryString);
		hqlQuery.setParameter("compCode", tenantcIdentity.getCompCode());
		hqlQuery.setParameter("tenantCode", tenantcIdentity.getTenantCode());
		hqlQuery.setParameter("documentMasterCode", documentMasterCode);
		formatList=hqlQuery.list();
		// Codes are 1-based positions in the sorted list, so files b and a yield a→1 and b→2. They
		// are not database keys and shift whenever a file is added or removed.
		int i=0;
		List<FormatFileModel> listOfformatFileModel=new ArrayList<FormatFileModel>();
		for(String formatFile : formatList) {
			FormatFileModel formatFileModel=new FormatFileModel();
			i = i+1;
			formatFileModel.setFormatFileCode(i);
			formatFileModel.setFormatFileName(formatFile);
			listOfformatFileModel.add(formatFileModel);
		}
		return listOfformatFileModel;
	}

	@Override
	public PrintingFormatSetting getPrintFormatSettingsByOwnCode(int ownCode) {
		return documentDataRepository.getById(PrintingFormatSetting.class, ownCode);
	}

	/**
	 * CREATE and MODIFY both reset uploadDate to the current time, so editing a master also
	 * changes its displayed upload date and time.
	 */
	@Override
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, readOnly = false)
	public PrintingFormatMaster performAction(PrintingFormatMaster entity, OperationType operation) throws IOException {
		
		switch (operation) {
		case CREATE: 
		
			      entity.setTenantCode(documentDataRepository.getTenantIdentity().getTenantCode());
			      entity.setCompCode(documentDataRepository.getTenantIdentity().getCompCode());
			      entity.setUploadDate(dateUtility.getLocalDateTime());
				  entity=addPrintingFormatMaster(entity);
				  break;
		case MODIFY: 
			    entity.setTenantCode(documentDataRepository.getTenantIdentity().getTenantCode());
			    entity.setCompCode(documentDataRepository.getTenantIdentity().getCompCode());
		        entity.setUploadDate(dateUtility.getLocalDateTime());
				entity=updatePrintingFormatMaster(entity);
				break;
		case DELETE: 
				// Deletion happens only when no settings use the file; otherwise null is returned
				// to tell the caller nothing was removed.
				if(settingsCount(entity.getFormatFileName())==0) {
					// The database row is removed first, then the remote file, then the compiled
					// format. The file name and template code used by the later calls come from
					// the in-memory entity.
					deletePrintingFormatMaster(entity);
				    ftpClient.delete("ReportFormates", entity.getFormatFileName(), false);
				    printingFormatService.deleteCompilePrintingFormat(entity.getFormatTemplateCode(),entity.getFormatFileName());
				}else {
					entity=null;
				}
		 
				  break;
		default:  entity = null;
				break;
		}
	    return entity;
	}
	/**
	 * Returns the number of settings using the file if there are any, and otherwise the number of
	 * masters with that file name, so a nonzero result means the name is in use either way. For
	 * example, 2 settings return 2 without running the second query, while 0 settings and 1 master
	 * return 1.
	 */
	@Override
	public int recordCount(String formatFileName) {
		TenantIdentity tenantcIdentity=documentDataRepository.getTenantIdentity();
		int count=settingsCount(formatFileName);
		if(count == 0) {
			String queryString1=" select cast(count(*) as integer) from PrintingFormatMaster a where a.compCode=:compCode and a.tenantCode=:tenantCode and a.formatFileName=:formatFileName ";
			Query hqlQuery1=documentDataRepository.createQuery(queryString1);
			hqlQuery1.setParameter("compCode", tenantcIdentity.getCompCode());
			hqlQuery1.setParameter("tenantCode", tenantcIdentity.getTenantCode());
			hqlQuery1.setParameter("formatFileName", formatFileName);
			 count=(int)hqlQuery1.uniqueResult();
		}
		 return count;
	}

	/**
	 * count(*) is cast to integer in HQL so that uniqueResult yields an Integer for the (int) cast
	 * to unbox. A count without grouping always returns exactly one row.
	 */
	private int settingsCount(String formatFileName) {
		TenantIdentity tenantcIdentity=documentDataRepository.getTenantIdentity();
		String queryString= " select cast(count(*) as integer) from PrintingFormatSetting a where a.compCode=:compCode and a.tenantCode=:tenantCode and a.formatFileName=:formatFileName ";
		Query hqlQuery=documentDataRepository.createQuery(queryString);
		hqlQuery.setParameter("compCode", tenantcIdentity.getCompCode());
		hqlQuery.setParameter("tenantCode", tenantcIdentity.getTenantCode());
		hqlQuery.setParameter("formatFileName", formatFileName);
		return (int)hqlQuery.uniqueResult();
	}

	@Override
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, readOnly = false)
	public void deletePrintingFormatMaster(PrintingFormatMaster printingFormatMaster) {
		documentDataRepository.delete(printingFormatMaster);

	}

	@Override
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, readOnly = false)
	public PrintingFormatMaster addPrintingFormatMaster(PrintingFormatMaster printingFormatMaster) {
		return documentDataRepository.save(printingFormatMaster);

	}

	@Override
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, readOnly = false)
	public PrintingFormatMaster updatePrintingFormatMaster(PrintingFormatMaster printingFormatMaster) {
		documentDataRepository.saveOrUpdate(printingFormatMaster);
		return printingFormatMaster;

	}
	/**
	 * Returns an empty model, not null, when no master with that ownCode joins to a Template for
	 * the current tenant, company and application. Otherwise it fills the model the same way
	 * getPrintingFormatMasterData does for one row.
	 */
	@Override
	public  PrintingFormatMasterModel getPrintFormatMasterByOwnCode(int ownCode) {
		PrintingFormatMasterModel printingFormatMasterModel=new PrintingFormatMasterModel();
		TenantIdentity tenantcIdentity=documentDataRepository.getTenantIdentity();
		String queryString=" select a.ownCode as ownCode, a.formatTemplateCode as formatTemplateCode , a.formatFileName as formatFileName ,a.formatFileNamePath as formatFileNamePath , a.description as description ,a.uploadDate as uploadDate , b.name as template from PrintingFormatMaster a join Template b on a.formatTemplateCode =b.id.templateCode and b.id.applicationCode=:applicationCode  and a.tenantCode=b.id.tenantCode  where a.compCode=:compCode and a.tenantCode=:tenantCode and a.ownCode=:ownCode " ;
		Query hqlQuery=documentDataRepository.createQuery(queryString);
		hqlQuery.setParameter("compCode", tenantcIdentity.getCompCode());
		hqlQuery.setParameter("tenantCode", tenantcIdentity.getTenantCode());
		hqlQuery.setParameter("applicationCode", tenantcIdentity.getApplicationCode());
		hqlQuery.setParameter("ownCode", ownCode);
		// uniqueResult expects at most one row for the given ownCode within the tenant and
		// company.
		Object[] printingMasterModel=(Object[])hqlQuery.uniqueResult();
		if(printingMasterModel != null) {
			printingFormatMasterModel.setOwnCode((Integer)printingMasterModel[0]);
			printingFormatMasterModel.setTenantCode(tenantcIdentity.getTenantCode());
			printingFormatMasterModel.setCompCode(tenantcIdentity.getCompCode());
			printingFormatMasterModel.setFormatTemplateCode((Integer)printingMasterModel[1]);
			printingFormatMasterModel.setFormatFileName((String)printingMasterModel[2]);
			printingFormatMasterModel.setFormatFileNamePath((String)printingMasterModel[3]);
			printingFormatMasterModel.setDescription((String)printingMasterModel[4]);
			printingFormatMasterModel.setUploadDateTime((LocalDateTime)printingMasterModel[5]);
			printingFormatMasterModel.setTemplate((String)printingMasterModel[6]);
			LocalDateTime uploadDateTime=(LocalDateTime)printingMasterModel[5];
			
			 printingFormatMasterModel.setUploadDate(dateUtility.getLocalDateFormattedString(uploadDateTime.toLocalDate()));
			 DateTimeFormatter formatter = DateTimeFormatter.ofPattern("HH:mm:a");
			 printingFormatMasterModel.setUploadTime(printingFormatMasterModel.getUploadDateTime().format(formatter));
		}
		return printingFormatMasterModel;
	}
	/**
	 * Returns the number of blockType 1 line item blocks for the template, which can exceed 1.
	 * Zero means none exist.
	 */
	@Override
	public int getLineItemBlockFlag(int documentTemplateCode) {
		int count=0;
		String queryString=" select cast(count(*) as integer) from TemplateLineitemBlock  where id.documentTemplateCode=:documentTemplateCode and blockType=1 " ;
		Query hqlQuery=documentDataRepository.createQuery(queryString);
		hqlQuery.setParameter("documentTemplateCode", documentTemplateCode);
		count=(int)hqlQuery.uniqueResult();
		return count;
	}
	
	/**
	 * Returns the number of template fields with componentCode 46, which can exceed 1. Zero means
	 * none exist.
	 */
	@Override
	public int getPaymentFlag(int documentTemplateCode) {
		int count=0;
		String queryString=" select cast(count(*)  as integer) from TemplateField  where id.documentTemplateCode=:documentTemplateCode and componentCode=46 " ;
		Query hqlQuery=documentDataRepository.createQuery(queryString);
		hqlQuery.setParameter("documentTemplateCode", documentTemplateCode);
		count=(int)hqlQuery.uniqueResult();
		return count;
	}
	
	/**
	 * coalesce turns a null template code into 0. The result is cast straight to int, so a
	 * matching DocMaster row for the tenant and company is expected.
	 */
	@Override
	public int getTemplateCodeFromDocMaster(int documentMasterCode) {
		int documentTemplateCode=0;
		TenantIdentity tenantcIdentity = documentDataRepository.getTenantIdentity();
		String queryString=" select coalesce(documentTemplateCode,0) from DocMaster  where documentMasterCode=:documentMasterCode and tenantCode=:tenantCode  and compCode=:compCode ";
		Query hqlQuery=documentDataRepository.createQuery(queryString);
		hqlQuery.setParameter("documentMasterCode", documentMasterCode);
		hqlQuery.setParameter("tenantCode", tenantcIdentity.getTenantCode());
		hqlQuery.setParameter("compCode", tenantcIdentity.getCompCode());
		documentTemplateCode=(int)hqlQuery.uniqueResult();
		return documentTemplateCode;
	}
	/**
	 * Returns the number of template fields whose componentCode is one of the four listed values.
	 * Zero means none of them occur.
	 */
	@Override
	public int getSupplierCustomerFlag(int documentTemplateCode) {
		int count=0;
		String queryString=" select cast(count(*)  as integer) from TemplateField  where id.documentTemplateCode=:documentTemplateCode and componentCode in(6,36,43,44) " ;
		Query hqlQuery=documentDataRepository.createQuery(queryString);
		hqlQuery.setParameter("documentTemplateCode", documentTemplateCode);
		count=(int)hqlQuery.uniqueResult();
		return count;
	}
	/**
	 * aliasToBean fills VoucherModel through setters named after the aliases voucherMasterCode and
	 * voucherDescription, so those aliases must match its property names.
	 */
	@Override
	public List<VoucherModel> getVoucherModelList(int documentMasterCode) {
		List<VoucherModel> voucherModelList=new ArrayList<VoucherModel>();
		String queryString=" select voucherMasterCode as voucherMasterCode,id.tag as voucherDescription from DocMasterVoucherTag  where id.documentMasterCode=:documentMasterCode  " ;
		Query hqlQuery=documentDataRepository.createQuery(queryString);
		hqlQuery.setParameter("documentMasterCode", documentMasterCode);
		hqlQuery.setResultTransformer(Transformers.aliasToBean(VoucherModel.class));
		voucherModelList=hqlQuery.list();
		return voucherModelList;
	}
	/**
	 * Counts settings that pair this file name with this document master within the tenant and
	 * company. A nonzero result means the pairing already exists.
	 */
	@Override
	public int  checkForDuplicate(PrintingFormatSetting entityInput) {
		int count=0;
		TenantIdentity tenantcIdentity=documentDataRepository.getTenantIdentity();
		String queryString=" select cast(count(*) as integer) from PrintingFormatSetting a where a.compCode=:compCode and a.tenantCode=:tenantCode and  a.formatFileName=:formatFileName and documentMasterCode=:documentMasterCode ";
		Query hqlQuery=documentDataRepository.createQuery(queryString);
		hqlQuery.setParameter("compCode", tenantcIdentity.getCompCode());
		hqlQuery.setParameter("tenantCode", tenantcIdentity.getTenantCode());
		hqlQuery.setParameter("formatFileName", entityInput.getFormatFileName());
		hqlQuery.setParameter("documentMasterCode", entityInput.getDocumentMasterCode());
		count=(int)hqlQuery.uniqueResult();
		return count;
	}
	/**
	 * Counts masters with the same file name and template code within the tenant and company. A
	 * nonzero result means an identical entry is already stored.
	 */
	@Override
	public int checkForExistedEntry(PrintingFormatMaster entityInput) {
		int count=0;
		TenantIdentity tenantcIdentity=documentDataRepository.getTenantIdentity();
		String queryString1=" select cast(count(*) as integer) from PrintingFormatMaster a where a.compCode=:compCode and a.tenantCode=:tenantCode  and a.formatFileName=:formatFileName and formatTemplateCode=:formatTemplateCode ";
		Query hqlQuery1=documentDataRepository.createQuery(queryString1);
		hqlQuery1.setParameter("compCode", tenantcIdentity.getCompCode());
		hqlQuery1.setParameter("tenantCode", tenantcIdentity.getTenantCode());
		hqlQuery1.setParameter("formatFileName", entityInput.getFormatFileName());
		hqlQuery1.setParameter("formatTemplateCode", entityInput.getFormatTemplateCode());
		 count=(int)hqlQuery1.uniqueResult();
		 
		 return count;
	}
	
	// Sends the message as a task notification to the current user for the given branch.
	@Override
	public void sendNotification(Integer branchCode,String notificationMsg) {
		
		boolean result = true;
		List<Integer> locationList =new ArrayList<Integer>();
		List<Integer> userCodeList = new ArrayList<Integer>();
		locationList = documentDataRepository.getChilds(PrimeMaster.class, branchCode, 1);
		getItRoleCodeList();
		// The notification id is built from the current tenant and company. The remaining fields
		// are fixed values except the message, branch, creation time, role and user.
		NotificationsId id=new NotificationsId();
		id.setCompCode(documentDataRepository.getTenantIdentity().getCompCode());
		id.setTenantCode(documentDataRepository.getTenantIdentity().getTenantCode());
		id.setOwnCode(0);

		Notification notification=new Notification();
				notification.setId(id);
				notification.setDescription(notificationMsg);
				notification.setType(0);
				notification.setCategory(2);
				notification.setModuleName("");
				notification.setActive(true);
				notification.setBranchCode(branchCode);
				// The creation time comes from dateUtility, the same source used for format upload
				// dates.
				notification.setCreationDateTime(dateUtility.getLocalDateTime());
				notification.setEntityCode(0);
				// Role and user come from the current identity: the role currently selected and
				// the logged-in user.
				notification.setRoleCode(documentDataRepository.getTenantIdentity().getCurrentSelectedRole());
				notification.setSrcModuleCode(0);
				notification.setUserCode(documentDataRepository.getTenantIdentity().getUserCode());
				userCodeList.add(documentDataRepository.getTenantIdentity().getUserCode());
				result = messageWrapperService.sendNotificationToCandiadateUsersFilteredBySubLocation(notification,userCodeList, branchCode,"Error Occur", true, TargetModuleType.TASK_MESSAGE_NOTIFICATION);
				  
	}
	/**
	 * Returns the codes of roles whose roleIdentity is 3 within the current tenant and company.
	 * When there are none it returns null rather than an empty list.
	 */
	public List<Integer> getItRoleCodeList(){
		String queryString1=" select roleCode as roleCode from MasterRole a where a.compCode=:compCode and a.tenantCode=:tenantCode  and a.roleIdentity=:roleIdentity";
		Query hqlQuery1=documentDataRepository.createQuery(queryString1);
		hqlQuery1.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
		hqlQuery1.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
		hqlQuery1.setParameter("roleIdentity", 3);
		List<Integer> roleList = hqlQuery1.list();
		if(!roleList.isEmpty() && roleList.size() != 0) {
			return roleList;
		}
		return null;
	}

}
