/*
 * Maps one row of the history_sms_mail_config table to an object, keyed by the three-column
 * HistorySmsMailConfigId plus plain columns for SMS and mail settings, receivers and the
 * operationType, logCode and operationDateTime values. The mapping annotations sit on the getters,
 * so JPA uses property access: Hibernate reads and writes each column through its getter and
 * setter pair, not through the fields. @DynamicInsert builds each INSERT with only the non-null
 * properties. @DynamicUpdate builds each UPDATE with only the changed columns. @SelectBeforeUpdate
 * makes Hibernate load the current row before updating a detached instance, and it issues an
 * UPDATE only if the state differs. Nothing here checks values; callers fill the object through a
 * constructor or setters and hand it to Hibernate.
 */
package com.acme.document.core.persistence.master;

import com.acme.document.core.persistence.document.BaseEntityForDocument;

import java.io.Serializable;
import java.time.LocalDateTime;

import javax.persistence.AttributeOverride;
import javax.persistence.AttributeOverrides;
import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

import org.hibernate.annotations.DynamicInsert;
import org.hibernate.annotations.DynamicUpdate;
import org.hibernate.annotations.SelectBeforeUpdate;
import org.hibernate.annotations.Type;

/**
 * HistorySmsMailConfig entity.
 */
@Entity
@SelectBeforeUpdate
@DynamicUpdate
@DynamicInsert
@Table(name = "history_sms_mail_config")
public class HistorySmsMailConfig implements Serializable,BaseEntityForDocument {

	//Fields

	private HistorySmsMailConfigId id; 
	private long masterCode;
	private String description;
	private String shortName;
	private Integer docTemplateCode;
	private int allDocument;
	private int receiverType;
	private Integer intRecCode;
	private Integer messageType;
	private String docSmsMessageTemplate;
	private String docEmailMessageTemplate;
	private Integer smsSettingCode;
	private String conditionallySmsMailExpression;
	/**
	 * The Boolean and Integer wrappers may be null. A null one is left out of the INSERT, so
	 * callers must check for null before unboxing a value read back from an instance that was
	 * never filled.
	 */
	private Boolean active;
	private Boolean mailAttatchment;
	private String fileName;
	private String mailHeader;
	private String mailSubject;
	private String mailBody;
	private String mailFooter;
	private Integer mailResourceMstCode;
	private Integer ccReceiverType;
	private Integer ccInternalRecCode;
	private Integer mailSmsSend;
	/**
	 * Each of these code strings is stored as one column of up to 500 characters; no code here
	 * splits or checks its contents.
	 */
	private String docMstCodes;	
	private String extRecCodes;
	private String ccExtRecCodes;	
	private String intRecMstDescription;
	private Integer intRecType;	
	private String roleFixedMstCodes;	
	
	private String smsUrl;
	private String smsSettingsName; 
	private String smsDescription; 
	private Boolean smsCancelFlag;
	
	private String intRecFixNoName;                  
	private String intRecFixNoDesignation;          
	private String intRecFixNoMobNo;
	private String intRecFixNoEmailId;	
	
	/**
	 * operationType, logCode and the id are the columns mapped nullable = false, which is why the
	 * minimal constructor takes exactly these together with masterCode.
	 */
	private byte operationType;
	private int logCode;
	private LocalDateTime operationDateTime; 
	
	private Integer configType;
	
	/**
	 * intRecMstBranchCodes and configType appear in neither constructor, so they stay null until
	 * their setters are called.
	 */
	private String intRecMstBranchCodes;

	// Constructors

	/** default constructor */
	public HistorySmsMailConfig() {
	}

	/** minimal constructor */
	public HistorySmsMailConfig(HistorySmsMailConfigId id,long masterCode,byte operationType,int logCode) {
		// The minimal constructor leaves every other wrapper and String null and allDocument and
		// receiverType at 0, so a row inserted from it carries only the required columns plus
		// those two zeros.
		this.id = id;		
		this.masterCode = masterCode;
		this.operationType = operationType;
		this.logCode = logCode;
	}

	/** full constructor */
	public HistorySmsMailConfig(HistorySmsMailConfigId id, long masterCode, String description, String shortName, Integer docTemplateCode,
			int allDocument, int receiverType, Integer intRecCode, Integer messageType, String docSmsMessageTemplate, String docEmailMessageTemplate,
			Integer smsSettingCode, String conditionallySmsMailExpression, Boolean active, Boolean mailAttatchment, String fileName, String mailHeader,
			String mailSubject, String mailBody, String mailFooter, Integer mailResourceMstCode, Integer ccReceiverType, Integer ccInternalRecCode,
			Integer mailSmsSend, String docMstCodes,String extRecCodes,String ccExtRecCodes,String intRecMstDescription, Integer intRecType,String roleFixedMstCodes,
			
			String smsUrl, String smsSettingsName, String smsDescription, 
			Boolean smsCancelFlag,String intRecFixNoName, String intRecFixNoDesignation, 
			String intRecFixNoMobNo, String intRecFixNoEmailId, 
			
			byte operationType,int logCode, LocalDateTime operationDateTime) {
		// Parameter order must match the declaration exactly: many neighbouring parameters share a
		// type (runs of String, Integer and int), so swapping two of them still compiles and
		// silently stores values in the wrong columns.
		this.id = id;		
		this.masterCode = masterCode;
		this.description = description;
		this.shortName = shortName;
		this.docTemplateCode = docTemplateCode;
		this.allDocument = allDocument;
		this.receiverType = receiverType;
		this.intRecCode = intRecCode;
		this.messageType = messageType;
		this.docSmsMessageTemplate = docSmsMessageTemplate;
		this.docEmailMessageTemplate = docEmailMessageTemplate;
		this.smsSettingCode = smsSettingCode;
		this.conditionallySmsMailExpression = conditionallySmsMailExpression;
		this.active = active;
		this.mailAttatchment = mailAttatchment;
		this.fileName = fileName;
		this.mailHeader = mailHeader;
		this.mailSubject = mailSubject;
		this.mailBody = mailBody;
		this.mailFooter = mailFooter;
		this.mailResourceMstCode = mailResourceMstCode;
		this.ccReceiverType = ccReceiverType;
		this.ccInternalRecCode = ccInternalRecCode;
		this.mailSmsSend = mailSmsSend;
		this.docMstCodes=docMstCodes;
		this.extRecCodes=extRecCodes;
		this.ccExtRecCodes=ccExtRecCodes;
		this.intRecMstDescription=intRecMstDescription;
		this.intRecType = intRecType;
		this.roleFixedMstCodes=roleFixedMstCodes;
		
		this.smsUrl=smsUrl;
		this.smsSettingsName=smsSettingsName; 
		this.smsDescription=smsDescription; 
		this.smsCancelFlag=smsCancelFlag;
		
		this.intRecFixNoName=intRecFixNoName;                  
		this.intRecFixNoDesignation=intRecFixNoDesignation;          
		this.intRecFixNoMobNo=intRecFixNoMobNo;
		this.intRecFixNoEmailId=intRecFixNoEmailId;	
		
		this.operationType = operationType;
		this.logCode = logCode;
		this.operationDateTime = operationDateTime;
	}

	// Property accessors
	@EmbeddedId
	@AttributeOverrides({
			// These overrides restate the column names that HistorySmsMailConfigId already
			// declares. Because an override takes precedence over the embeddable's own @Column,
			// the names here decide the columns if the two ever differ. Each name must match a
			// property of the id class.
			@AttributeOverride(name = "tenantCode", column = @Column(name = "TenantCode", nullable = false) ),
			@AttributeOverride(name = "compCode", column = @Column(name = "CompCode", nullable = false) ),
			@AttributeOverride(name = "ownCode", column = @Column(name = "OwnCode", nullable = false) ) })

	public HistorySmsMailConfigId getId() {
		return this.id;
	}

	public void setId(HistorySmsMailConfigId id) {
		this.id = id;
	}
	
	/**
	 * Maps to a Java long, so the MasterCode column must hold values that fit a signed 64-bit
	 * integer.
	 */
	@Column(name = "MasterCode", nullable = false)
	public long getMasterCode() {
		return masterCode;
	}

	public void setMasterCode(long masterCode) {
		this.masterCode = masterCode;
	}
	
	/**
	 * A length attribute only sizes the column when the schema is generated from these mappings.
	 * The setters do not enforce it, so a longer value is left to the database to reject or cut.
	 */
	@Column(name = "Description", length = 100)
	public String getDescription() {
		return this.description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
	
	@Column(name = "ShortName", length = 50)
	public String getShortName() {
		return this.shortName;
	}

	public void setShortName(String shortName) {
		this.shortName = shortName;
	}
	
	@Column(name = "DocTemplateCode")
	public Integer getDocTemplateCode() {
		return this.docTemplateCode;
	}

	public void setDocTemplateCode(Integer docTemplateCode) {
		this.docTemplateCode = docTemplateCode;
	}
	
	/**
	 * Because the getter returns int, a NULL in AllDocument cannot be represented; loading such a
	 * row would fail while Hibernate sets the property.
	 */
	@Column(name = "AllDocument")
	public int getAllDocument() {
		return allDocument;
	}

	public void setAllDocument(int allDocument) {
		this.allDocument = allDocument;
	}
	
	@Column(name = "ReceiverType")
	public int getReceiverType() {
		return receiverType;
	}

	public void setReceiverType(int receiverType) {
		this.receiverType = receiverType;
	}
	
	@Column(name = "IntRecCode")
	public Integer getIntRecCode() {
		return intRecCode;
	}

	public void setIntRecCode(Integer intRecCode) {
		this.intRecCode = intRecCode;
	}
	
	@Column(name = "MessageType")
	public Integer getMessageType() {
		return messageType;
	}

	public void setMessageType(Integer messageType) {
		this.messageType = messageType;
	}
	
	@Column(name = "DocSmsMessageTemplate", length = 300)
	public String getDocSmsMessageTemplate() {
		return docSmsMessageTemplate;
	}

	public void setDocSmsMessageTemplate(String docSmsMessageTemplate) {
		this.docSmsMessageTemplate = docSmsMessageTemplate;
	}
	
	@Column(name = "DocEmailMessageTemplate", length = 300)
	public String getDocEmailMessageTemplate() {
		return docEmailMessageTemplate;
	}

	public void setDocEmailMessageTemplate(String docEmailMessageTemplate) {
		this.docEmailMessageTemplate = docEmailMessageTemplate;
	}
	
	@Column(name = "SmsSettingCode")
	public Integer getSmsSettingCode() {
		return smsSettingCode;
	}

	public void setSmsSettingCode(Integer smsSettingCode) {
		this.smsSettingCode = smsSettingCode;
	}
	
	@Column(name = "ConditionallySmsMailExpression", length = 300)
	public String getConditionallySmsMailExpression() {
		return conditionallySmsMailExpression;
	}

	public void setConditionallySmsMailExpression(
			String conditionallySmsMailExpression) {
		this.conditionallySmsMailExpression = conditionallySmsMailExpression;
	}
	
	/**
	 * Active, MailAttatchment and SmsCancelFlag map to Boolean, so a row can hold true, false or
	 * null. Code reading them has three cases to handle.
	 */
	@Column(name = "Active")
	public Boolean getActive() {
		return active;
	}

	public void setActive(Boolean active) {
		this.active = active;
	}
	
	@Column(name = "MailAttatchment")
	public Boolean getMailAttatchment() {
		return mailAttatchment;
	}

	public void setMailAttatchment(Boolean mailAttatchment) {
		this.mailAttatchment = mailAttatchment;
	}
	
	@Column(name = "FileName", length = 100)
	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}
	
	@Column(name = "MailHeader", length = 300)
	public String getMailHeader() {
		return mailHeader;
	}

	public void setMailHeader(String mailHeader) {
		this.mailHeader = mailHeader;
	}
	
	@Column(name = "MailSubject", length = 300)
	public String getMailSubject() {
		return mailSubject;
	}

	public void setMailSubject(String mailSubject) {
		this.mailSubject = mailSubject;
	}
	
	@Column(name = "MailBody", length = 300)
	public String getMailBody() {
		return mailBody;
	}

	public void setMailBody(String mailBody) {
		this.mailBody = mailBody;
	}
	
	@Column(name = "MailFooter", length = 300)
	public String getMailFooter() {
		return mailFooter;
	}

	public void setMailFooter(String mailFooter) {
		this.mailFooter = mailFooter;
	}
	
	@Column(name = "MailResourceMstCode")
	public Integer getMailResourceMstCode() {
		return mailResourceMstCode;
	}

	public void setMailResourceMstCode(Integer mailResourceMstCode) {
		this.mailResourceMstCode = mailResourceMstCode;
	}
	
	@Column(name = "CcReceiverType")
	public Integer getCcReceiverType() {
		return ccReceiverType;
	}

	public void setCcReceiverType(Integer ccReceiverType) {
		this.ccReceiverType = ccReceiverType;
	}
	
	@Column(name = "CcInternalRecCode")
	public Integer getCcInternalRecCode() {
		return ccInternalRecCode;
	}

	public void setCcInternalRecCode(Integer ccInternalRecCode) {
		this.ccInternalRecCode = ccInternalRecCode;
	}
	
	@Column(name = "MailSmsSend")
	public Integer getMailSmsSend() {
		return mailSmsSend;
	}

	public void setMailSmsSend(Integer mailSmsSend) {
		this.mailSmsSend = mailSmsSend;
	}	
	
	/**
	 * DocMstCodes, ExtRecCodes, CcExtRecCodes, RoleFixedMstCodes and IntRecMstBranchCodes share
	 * the 500-character limit.
	 */
	@Column(name ="DocMstCodes",length =500)
	public String getDocMstCodes() {
		return this.docMstCodes;
	}
	
	public void setDocMstCodes(String docMstCodes) {
		this.docMstCodes = docMstCodes;
	}
	
	@Column(name ="ExtRecCodes",length =500)
	public String getExtRecCodes() {
		return this.extRecCodes;
	}
	
	public void setExtRecCodes(String extRecCodes) {
		this.extRecCodes = extRecCodes;
	}
	
	@Column(name ="CcExtRecCodes",length =500)
	public String getCcExtRecCodes() {
		return this.ccExtRecCodes;
	}
	
	public void setCcExtRecCodes(String ccExtRecCodes) {
		this.ccExtRecCodes = ccExtRecCodes;
	}
	
	@Column(name = "IntRecMstDescription", length = 100)
	public String getIntRecMstDescription() {
		return this.intRecMstDescription;
	}

	public void setIntRecMstDescription(String intRecMstDescription) {
		this.intRecMstDescription = intRecMstDescription;
	}
	
	@Column(name = "IntRecType")
	public Integer getIntRecType() {
		return intRecType;
	}

	public void setIntRecType(Integer intRecType) {
		this.intRecType = intRecType;
	}
	
	@Column(name ="RoleFixedMstCodes",length =500)
	public String getRoleFixedMstCodes() {
		return this.roleFixedMstCodes;
	}
	
	public void setRoleFixedMstCodes(String roleFixedMstCodes) {
		this.roleFixedMstCodes = roleFixedMstCodes;
	}
	
	/**
	 * Although declared last among the fields, this property is mapped like the others. Under
	 * property access the order of the getters does not affect the mapping.
	 */
	@Column(name = "IntRecMstBranchCodes", length = 500)
	public String getIntRecMstBranchCodes() {
		return intRecMstBranchCodes;
	}

	public void setIntRecMstBranchCodes(String intRecMstBranchCodes) {
		this.intRecMstBranchCodes = intRecMstBranchCodes;
	}	
	
	@Column(name = "SmsUrl", length = 500)
	public String getSmsUrl() {
		return smsUrl;
	}

	public void setSmsUrl(String smsUrl) {
		this.smsUrl = smsUrl;
	}
	
  	@Column(name = "SmsSettingsName", length = 100)
    public String getSmsSettingsName() {
        return smsSettingsName;
    }
 
    public void setSmsSettingsName(String smsSettingsName) {
        this.smsSettingsName = smsSettingsName;
    }
	
  	@Column(name = "SmsDescription", length = 100)
    public String getSmsDescription() {
        return smsDescription;
    }
 
    public void setSmsDescription(String smsDescription) {
        this.smsDescription = smsDescription;
    }	
  	
  	@Column(name = "SmsCancelFlag")
    public Boolean getSmsCancelFlag() {
        return smsCancelFlag;
    }
 
    public void setSmsCancelFlag(Boolean smsCancelFlag) {
        this.smsCancelFlag = smsCancelFlag;
    }
    
  	@Column(name="IntRecFixNoName", length=50)
	public String getIntRecFixNoName() {
		return intRecFixNoName;
	}

	public void setIntRecFixNoName(String intRecFixNoName) {
		this.intRecFixNoName = intRecFixNoName;
	}
	
	@Column(name="IntRecFixNoDesignation", length=50)
	public String getIntRecFixNoDesignation() {
		return intRecFixNoDesignation;
	}

	public void setIntRecFixNoDesignation(String intRecFixNoDesignation) {
		this.intRecFixNoDesignation = intRecFixNoDesignation;
	}
	
	/**
	 * IntRecFixNoMobNo is capped at 20 characters, the shortest String column in this mapping.
	 */
	@Column(name="IntRecFixNoMobNo", length=20)
	public String getIntRecFixNoMobNo() {
		return intRecFixNoMobNo;
	}

	public void setIntRecFixNoMobNo(String intRecFixNoMobNo) {
		this.intRecFixNoMobNo = intRecFixNoMobNo;
	}
	
	@Column(name="IntRecFixNoEmailId", length=50)
	public String getIntRecFixNoEmailId() {
		return intRecFixNoEmailId;
	}

	public void setIntRecFixNoEmailId(String intRecFixNoEmailId) {
		this.intRecFixNoEmailId = intRecFixNoEmailId;
	}	
	
	/**
	 * Stored as a byte, so only the values -128 to 127 fit the field regardless of the column
	 * type.
	 */
	@Column(name = "OperationType", nullable=false)
	public byte getOperationType() {
		return operationType;
	}

	public void setOperationType(byte operationType) {
		this.operationType = operationType;
	}
	
	/**
	 * Required column mapped to an int, so it cannot be null; an unset value is written as 0.
	 */
	@Column(name = "LogCode", nullable=false)
	public int getLogCode() {
		return logCode;
	}

	public void setLogCode(int logCode) {
		this.logCode = logCode;
	}

	/**
	 * The explicit Hibernate LocalDateTimeType maps java.time.LocalDateTime to a timestamp column.
	 * No time zone is stored, so the value is read back exactly as written.
	 */
	@Column(name = "OperationDateTime", length = 19)
	@Type(type="org.hibernate.type.LocalDateTimeType")        
	public LocalDateTime getOperationDateTime() {
		return operationDateTime;
	}

	public void setOperationDateTime(LocalDateTime operationDateTime) {
		this.operationDateTime = operationDateTime;
	}
		
	/**
	 * ConfigType is the only property mapped after the timestamp. Any new property needs the same
	 * annotated getter plus a setter, because property access maps every getter that is not marked
	 * transient.
	 */
	@Column(name = "ConfigType")	
	public Integer getConfigType() {
		return configType;
	}

	public void setConfigType(Integer configType) {
		this.configType = configType;
	}
		
}
