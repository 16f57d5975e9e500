/*
 * Request-scoped helper whose public methods are called from SpEL expressions to read one
 * document's fields, line-item fields and payment details. A caller sets the document own code
 * first. Every query method then runs checkConsistancyOfDocumentMain, which loads and caches the
 * DocumentMain through DocumentMainService. It then fetches the matching rows from
 * CustomDocumentService, keyed by the document's own code and the tenant's firm financial-year id.
 * Rows are filtered in streams and returned as strings, doubles, booleans, ints or entities, and
 * the cached document and own code are shared by all calls on the bean within one request.
 */
package com.acme.document.service.bpm.spelUtility;

import com.acme.common.core.customenum.Document_Payment;
import com.acme.common.data.model.AcmeException;
import com.acme.document.core.persistence.document.DocumentField;
import com.acme.document.core.persistence.document.DocumentLineitemField;
import com.acme.document.core.persistence.document.DocumentMain;
import com.acme.document.core.persistence.document.DocumentPaymentDetail;
import com.acme.document.data.repository.CustomDocumentService;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.document.service.DocumentMainService;

import java.math.BigDecimal;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.context.annotation.ScopedProxyMode;
import org.springframework.stereotype.Service;

/**
 * Request scope with a class-based proxy gives each HTTP request its own instance, so the own code
 * set during one request is not seen by another, while singleton beans can still hold the proxy.
 */
@Service
@Scope(value = "request", proxyMode = ScopedProxyMode.TARGET_CLASS)
public class DocumentSpelService {

	/**
	 * Cached document, loaded by checkConsistancyOfDocumentMain when null; it can also be preset
	 * through setDocumentMain.
	 */
	private DocumentMain documentMain;
	private DocumentMainService documentMainService;
	/**
	 * Must be set before any query method runs, because a null value makes every query throw
	 * AcmeException.
	 */
	private Long documentOwnCode;
	@Autowired private DocumentDataRepository documentDataRepository;
	@Autowired private CustomDocumentService customDocumentLazyLoadingService;

	public DocumentMain getDocumentMain() {
		return documentMain;
	}

	public void setDocumentMain(DocumentMain documentMain) {
		this.documentMain = documentMain;
	}

	@Autowired
	public DocumentSpelService(DocumentMainService documentMainService) {
		this.documentMainService = documentMainService;
	}

	public void setDocumentOwnCOde(Long OwnCode) {
		this.documentOwnCode = OwnCode;
	}

	public Long getDocumentOwnCode() {
		return documentOwnCode;
	}

	/* Document related functions */

	public boolean checkIfpaymentIsComplete() {
		checkConsistancyOfDocumentMain();
		// True only for the COMPLETED status; any other status, including null, gives false.
		return this.documentMain.getPaymentComplete() == Document_Payment.COMPLETED;
	}


	public boolean checkIfPaymentTypeIsPresent( int paymentType) {
		checkConsistancyOfDocumentMain();
		// The int is narrowed to a byte before comparing, so 259 matches type 3. Only details with
		// an amount above zero count, and a null amount throws NullPointerException in compareTo.
		return customDocumentLazyLoadingService
				.getData(DocumentPaymentDetail.class,documentMain.getOwnCode(),documentDataRepository.getTenantIdentity().getFirmFinYearId())
				 .stream()
				.filter(p -> p.getPaymentType() == (byte) paymentType)
				.filter(p -> p.getAmount().compareTo(new BigDecimal(0)) > 0).count() > 0;
	}

	public String getDocumentPaymentAmount(int paymentType) {
		checkConsistancyOfDocumentMain();
		// Sums the positive amounts of the type that also have a credit account and a reference
		// person code above zero. For example, 100.50 and 20 give "120.50", and no match gives "0"
		// from the zero seed; toPlainString keeps exponent notation out of the text.
		return customDocumentLazyLoadingService
				.getData(DocumentPaymentDetail.class,documentMain.getOwnCode(),documentDataRepository.getTenantIdentity().getFirmFinYearId()).stream()
				.filter(p -> p.getPaymentType() == (byte) paymentType)
				.filter(p -> p.getAmount().compareTo(new BigDecimal(0)) > 0)
				.filter(p -> p.getCreditAccountCode() > 0)
				.filter(p -> p.getReferencePersonCode() > 0).map(p -> p.getAmount())
				.reduce(new BigDecimal(0), (d1, d2) -> d1.add(d2)).toPlainString();
	}
	  public double getDocumentPaymentAmountInDouble(int paymentType) {
	  checkConsistancyOfDocumentMain();
	  // Same filters on type and amount, but without the account and person checks, and returned
	  // as a double, so 100.50 plus 20 gives 120.5.
	  return customDocumentLazyLoadingService
			  .getData(DocumentPaymentDetail.class,documentMain.getOwnCode(),documentDataRepository.getTenantIdentity().getFirmFinYearId()).stream()
	  .filter(p -> p.getPaymentType() == (byte) paymentType)
	  .filter(p -> p.getAmount().compareTo(new BigDecimal(0)) > 0)
	  .map(p -> p.getAmount()) .reduce(new BigDecimal(0),(d1, d2) -> d1.add(d2)).
	  doubleValue();
	  
	 }
	  public double getDocumentOnlinePaymentAmountInDouble(String paySubType) {
		  checkConsistancyOfDocumentMain();
		  customDocumentLazyLoadingService
				  .getData(DocumentPaymentDetail.class,documentMain.getOwnCode(),documentDataRepository.getTenantIdentity().getFirmFinYearId()).stream()
		  .filter(p -> p.getCardNo() != null && p.getCardNo().equals(paySubType))
		  .filter(p -> p.getAmount().compareTo(new BigDecimal(0)) > 0)
		  .map(p -> p.getAmount()).reduce(new BigDecimal(0),(d1, d2) -> d1.add(d2)).
		  doubleValue();
		  
		  
		  // Matches on a card number equal to paySubType rather than on payment type; details
		  // without a card number are skipped, and no match returns 0.0.
		  return customDocumentLazyLoadingService
				  .getData(DocumentPaymentDetail.class,documentMain.getOwnCode(),documentDataRepository.getTenantIdentity().getFirmFinYearId()).stream()
		  .filter(p -> p.getCardNo() != null && p.getCardNo().equals(paySubType))
		  .filter(p -> p.getAmount().compareTo(new BigDecimal(0)) > 0)
		  .map(p -> p.getAmount()).reduce(new BigDecimal(0),(d1, d2) -> d1.add(d2)).
		  doubleValue();
		 }
      // card payments (payment type 3) as "cardNo(Rs amount)", comma separated
      public String getDocumentPaymentCardNoField(int paymentType) {
		  // Every card detail is listed whatever its amount, a null card number prints as "null",
		  // and no card details give an empty string.
		  checkConsistancyOfDocumentMain(); return
		  customDocumentLazyLoadingService
				  .getData(DocumentPaymentDetail.class,documentMain.getOwnCode(),documentDataRepository.getTenantIdentity().getFirmFinYearId()).stream()
		  .filter(p -> p.getPaymentType() == 3) 
		  .map(p -> p.getCardNo()+"(Rs "+p.getAmount()+")")
		  .collect(Collectors.joining(","));
		  
	  }
	  // cheque payments (payment type 4) as "chequeNo(Rs amount)", comma separated
	  public String getDocumentPaymentChequeNoField(int paymentType) {
		  // Every cheque detail is listed whatever its amount, and no cheque details give an empty
		  // string.
		  checkConsistancyOfDocumentMain(); return
		  customDocumentLazyLoadingService
				  .getData(DocumentPaymentDetail.class,documentMain.getOwnCode(),documentDataRepository.getTenantIdentity().getFirmFinYearId()).stream()
		  .filter(p -> p.getPaymentType() == 4)
		  .map(p -> Long.toString(p.getChequeNo())+"(Rs "+p.getAmount()+")")
		  .collect(Collectors.joining(","));
		  
	  }


	  private void checkConsistancyOfDocumentMain() {
		  
		  // Without an own code nothing can be loaded, so every query fails here before touching
		  // the data service.
		  if(this.documentOwnCode == null) { throw new
		  AcmeException(" Unable to resolve SPEL expression againt document. Document own code is not set for which expressions need to be resolved. "
				  ); }
		  
		  // Loads the full document on first use and keeps it for later calls in the same request.
		  if(this.documentMain == null) {
			  this.documentMain =
		  this.documentMainService.getAllDetails(this.documentOwnCode); }
		  else if(this.documentMain.getOwnCode() != this.documentOwnCode) {
			  this.documentMain =
		  this.documentMainService.getAllDetails(this.documentOwnCode); }
		  
		  // A null result from getAllDetails becomes an AcmeException naming the code, so callers
		  // after this check can use documentMain without a null test.
		  if(this.documentMain == null){ throw new
		  AcmeException("Unable to find document by using " + documentOwnCode); }
		  
		 }

	public DocumentField getDocumentFieldByFieldNo(int fieldNo) {
		checkConsistancyOfDocumentMain();
		// Returns the first field whose composite id carries the given field number, or null when
		// none does.
		return customDocumentLazyLoadingService
				.getData(DocumentField.class,documentMain.getOwnCode(),documentDataRepository.getTenantIdentity().getFirmFinYearId()).stream()
				.filter(f -> f.getId().getFieldNo() == fieldNo).findFirst().orElse(null);

	}

	public String getDocumentFieldValueByFieldNo(int fieldNo) {
		checkConsistancyOfDocumentMain();
		DocumentField result = getDocumentFieldByFieldNo(fieldNo);
		// Returns the lookup value when one is filled in (other than YES/NO),
		// otherwise the component value.
		if (result != null) {
			// The YES and NO test ignores case, so a lookup value of "yes" still falls back to the
			// component value.
			if(((result.getComponentLookupValue() != null) && (!result.getComponentLookupValue().isEmpty()) &&
					(!result.getComponentLookupValue().equalsIgnoreCase("YES")) && (!result.getComponentLookupValue().equalsIgnoreCase("NO"))))
					{
			return result.getComponentLookupValue();}
			return result.getComponentValue();
		}
		return null;
	}

	public String getDocumentFieldLookupValueByFieldNo(int fieldNo) {
		checkConsistancyOfDocumentMain();
		DocumentField result = getDocumentFieldByFieldNo(fieldNo);
		if (result != null) {
			// The raw lookup value is returned, YES and NO included, and it may be null or empty.
			return result.getComponentLookupValue();
		}
		return null;
	}

	public String getLineItemFieldByFieldNo(int blockNo, int itemNo, int fieldNo) {
		checkConsistancyOfDocumentMain();

		// return filled value (fieldvalue) against the field no of the given line item
		DocumentLineitemField result= customDocumentLazyLoadingService
				.getData(DocumentLineitemField.class,documentMain.getOwnCode(),documentDataRepository.getTenantIdentity().getFirmFinYearId()).stream().
		filter(f -> f.getLineItemBlockNo() == blockNo).
		filter(a -> a.getLineItemNo() == itemNo).
		filter(f -> f.getFieldNo() == fieldNo).
		findFirst().orElse(null);

		if (result != null) {
			return result.getComponentValue();
		}
		return null;
	}
	public String getLineItemFieldLookUpValueByFieldNo(int blockNo, int itemNo, int fieldNo) {
		checkConsistancyOfDocumentMain();
		// return lookup value against the field no of the given line item
		
		DocumentLineitemField result= customDocumentLazyLoadingService
				.getData(DocumentLineitemField.class,documentMain.getOwnCode(),documentDataRepository.getTenantIdentity().getFirmFinYearId()).stream().
		filter(f -> f.getLineItemBlockNo() == blockNo).
		filter(a -> a.getLineItemNo() == itemNo).
		filter(f -> f.getFieldNo() == fieldNo).
		findFirst().orElse(null);
				
	
				
				if (result != null) {
					return result.getComponentLookupValue();
				}
				return null;
	}

	public String getLineItemFieldTotalByFieldNo(int blockNo, int fieldNo) {
		checkConsistancyOfDocumentMain();
		// sum of the field values of all line items in the block
		
		Double result =  customDocumentLazyLoadingService
				.getData(DocumentLineitemField.class,documentMain.getOwnCode(),documentDataRepository.getTenantIdentity().getFirmFinYearId()).stream().
		filter(f -> f.getId().getLineItemBlockNo() == blockNo).
		filter(f -> f.getId().getFieldNo() == fieldNo).map(f -> f.getComponentValue() == null || f.getComponentValue().isEmpty() ? 0.000 : new Double(f.getComponentValue()))
		.reduce(0.000, (v1, v2) -> v1 + v2);
		

		if (result != null) {
			return result.toString();
		}
		return null;
	}
	public String getLineItemFieldDoubleTotalByFieldNo(int fieldNo) {
		checkConsistancyOfDocumentMain();
		// sum of the field values of all line items
		
	
				Double result =  customDocumentLazyLoadingService
						.getData(DocumentLineitemField.class,documentMain.getOwnCode(),documentDataRepository.getTenantIdentity().getFirmFinYearId()).stream().
				filter(f -> f.getFieldNo() == fieldNo).map(f -> f.getComponentValue() == null || f.getComponentValue().isEmpty() ? 0.000 : new Double(f.getComponentValue()))
				.reduce(0.000, (v1, v2) -> v1 + v2);
				

				if (result != null) {
					return result.toString();
				}
				return null;
	}
	public int  getMatchedPaymentType(int type) {
		checkConsistancyOfDocumentMain();
		// The detail's byte type is widened to int for the comparison, so a requested type outside
		// the byte range never matches. The result is the requested type when any detail has it,
		// otherwise -1.
		Byte match =customDocumentLazyLoadingService
				.getData(DocumentPaymentDetail.class,documentMain.getOwnCode(),documentDataRepository.getTenantIdentity().getFirmFinYearId()).stream()
				 		.filter(p -> p.getPaymentType() == type).
				 		map(p  ->  p.getPaymentType()).
				 		findFirst().orElse(null);
		
		if(match == null)
			return -1;
		
		return match.intValue();
	}
}
