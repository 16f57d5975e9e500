/*
 * Fills a DocumentDetails header from the stored per-component rows of one document, and
 * separately rewrites a barcode text file. FillDocumentData runs one HQL query through the
 * injected repository, scoped to the tenant's current firm financial year, and copies the pivoted
 * columns into the caller's object by position. barcodePrinting reads one fixed text file line by
 * line and writes an edited copy to another. The two methods share no state and can be called in
 * any order.
 */
package com.acme.document.service.printing;

import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.document.service.BaseTransactionServiceForDocument;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.math.BigDecimal;

import org.hibernate.Query;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class DocumentDetailsServiceImpl extends BaseTransactionServiceForDocument implements DocumentDetailsService  {

	@Autowired
	private DocumentDataRepository	documentdatarepository;

	@Autowired
	private ItemDetailsService itemdataservice;

	@Autowired
	private PaymentDataService paymentdataservice;
	
	@Autowired
	private PaymentDetailsService paymentdetailsservice;
	
	@Autowired
	private NumberToWordService numbertowordservice;

	BigDecimal totalgrosswt=new BigDecimal(0);
	BigDecimal totalnetwt=new BigDecimal(0);
	BigDecimal totalmakingcharges=new BigDecimal(0);
	
	String carddetails="";
	String creditdetails="";
	String chequedetails="";
	
	@Override
	public void   barcodePrinting() throws IOException{
		 String verify;
		
		File file1=new File("D:\\44\\BarcodePrinting.txt");
		File file=new File("D:\\44\\BarcodePrinting1.txt");
		// The FileWriter below truncates the file anyway, so each run replaces the earlier output
		// rather than appending to it.
		file.createNewFile();
		FileWriter fw=new FileWriter(file);
		BufferedWriter bw=new BufferedWriter(fw);
		
		// The outer finally closes the writer even when opening the input fails, which then leaves
		// an empty output file.
		try {
		FileReader fr=new FileReader(file1);
		BufferedReader br=new BufferedReader(fr);
		try {
		while((verify=br.readLine())!=null){
			 if(verify!=null){
				 // replaceAll takes a regular expression, but these letters match themselves, so
				 // every occurrence is replaced, including inside words: "where here" becomes
				 // "wthere there".
				 String putData=verify.replaceAll("here", "there");
				 bw.write(putData);
				 bw.newLine();
			 }
		}
		} finally {
		br.close();
		}
		} finally {
		bw.close();
		}
		
	}

	@Override
	public DocumentDetails FillDocumentData(long owncode,DocumentDetails documentdetailsobject) {

		
		// Each DocumentField row holds one component of the document, and grouping by
		// documentOwnCode with max over a case per component code turns those rows into a single
		// row of columns. Rows with other codes yield '' or 0, so max picks the stored value: rows
		// (3,'A12') and (1,'x') give documentno 'A12'.
		String queryString = " select "+
	" max(case when a.componentCode =3 then COALESCE(a.componentValue,'') else '' end)  as documentno "+
	" , max(case when a.componentCode =1 then COALESCE(a.componentValue,'') else '' end)  as documentdate "+
	" , max(case when a.componentCode =6 then cast(COALESCE(a.componentValue,0) as long) else 0 end)  as customercode "+
	" , max(case when a.componentCode =6 then COALESCE(a.componentLookupValue,'')   else '' end)  as customername"+
	" , max(case when a.componentCode =7 then COALESCE(a.componentValue,'') else '' end)  as customeraddress "+ 
	// For Vat  					
	
	",	max(case when a.componentCode =47 then COALESCE(a.componentValue,0)  else 0 end)    as totalvatamount "+
	", max(case when a.componentCode =10002  then COALESCE(a.componentValue,0)  else 0 end)  as lessotheramount	"+				
	" , max(case when a.componentCode =11  then COALESCE(a.componentValue,0) else 0 end)  as lessurdamount"+
	" , max(case when a.componentCode =48  then COALESCE(a.componentValue,0)  else 0 end)  as netamount ,"+
	
	" max(case when a.componentCode =5 then cast(COALESCE(a.componentValue,0) as long) else 0 end)  as branchCode "+
	" , max(case when a.componentCode =5 then COALESCE(a.componentLookupValue,'')   else '' end)  as branchname "+
		
" from DocumentField as a "+
	" where a.documentOwnCode =:owncode and a.finYearCode=:finYearCode group by a.documentOwnCode ";
		
		Query hqlQuery = documentdatarepository.createQuery(queryString);
		
		
		hqlQuery.setParameter("owncode",owncode);
		hqlQuery.setParameter("finYearCode", documentdatarepository.getTenantIdentity().getFirmFinYearId());
		
		// The where clause fixes one documentOwnCode and groups by it, so at most one row comes
		// back; when no fields match, the result is null and the object is returned unchanged.
		Object[] docobject=(Object[])hqlQuery.uniqueResult();
		
		if(docobject != null) {
			
			// Indexes follow the select order: 0 to 4 are header and customer, 5 to 8 amounts, 9
			// and 10 branch.
			documentdetailsobject.setDocumentno(docobject[0].toString());
			documentdetailsobject.setDocumentdate(docobject[1].toString());
			// The HQL cast to long makes this element a Long, which this cast unboxes.
			documentdetailsobject.setCustomercode((long)docobject[2]);
			documentdetailsobject.setCustomername(docobject[3].toString());
			documentdetailsobject.setCustomeraddress(docobject[4].toString());
			// Going through toString builds the BigDecimal from whatever numeric type the query
			// returns for this column.
			documentdetailsobject.setTotalvatamount(new BigDecimal(docobject[5].toString()));
			documentdetailsobject.setLessotheramount(new BigDecimal(docobject[6].toString()));
			documentdetailsobject.setLessurdamount(new BigDecimal(docobject[7].toString()));
			documentdetailsobject.setNetamount(new BigDecimal(docobject[8].toString()));
			documentdetailsobject.setBranchCode((long)docobject[9]);
			documentdetailsobject.setBranchname(docobject[10].toString());
			
		}	
		// Fields the query does not cover, such as the items, payments and amount in words, keep
		// whatever the caller set.
		return documentdetailsobject;
	}

}
