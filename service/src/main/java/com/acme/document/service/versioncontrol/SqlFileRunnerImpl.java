/*
 * Runs a SQL script from the classpath against one of several module repositories, chosen by an
 * engine name. getFile flattens the file into one line, and executeSqlQueries splits that line at
 * semicolons. Each statement goes to executeQueriesForSpecificEngine, which dispatches it to the
 * matching repository. Statement failures are collected rather than stopping the loop, and any
 * failure ends in a single AcmeException.
 */
package com.acme.document.service.versioncontrol;

import com.acme.accounting.data.repository.AccountingDataRepository;
import com.acme.common.data.model.AcmeException;
import com.acme.common.data.repository.CommonDataRepository;
import com.acme.crm.data.repository.CRMDataRepository;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.hr.data.repository.HRDataRepository;
import com.acme.inventory.data.repository.InventoryDataRepository;
import com.acme.scm.data.repository.SCMDataRepository;

import java.io.IOException;
import java.util.Scanner;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.io.Resource;
import org.springframework.core.io.ResourceLoader;
import org.springframework.stereotype.Service;

@Service
public class SqlFileRunnerImpl implements SqlFileRunner {

	@Autowired
	private ResourceLoader resourceLoader;

	/**
	 * Each engine name in executeQueriesForSpecificEngine selects exactly one of the following
	 * repositories.
	 */
	@Autowired
	private DocumentDataRepository documentDataRepository;

	@Autowired
	private CommonDataRepository commonDataRepository;

	@Autowired
	private InventoryDataRepository inventoryDataRepository;

	@Autowired
	private SCMDataRepository scmDataRepository;

	@Autowired
	private AccountingDataRepository accountingDataRepository;

	@Autowired
	private CRMDataRepository crmDataRepository;

	@Autowired
	private HRDataRepository hrDataRepository;

	/**
	 * Reads classpath:SqlFiles/<fileName> as one string. Lines are trimmed, blank lines dropped,
	 * and the rest joined with a space. Read as a stream, so it works from a jar too.
	 */
	private StringBuilder getFile(String fileName) {
		StringBuilder strQuery = new StringBuilder("");
		// A missing file throws here, and executeSqlQueries reports it as "Cannot Perform Version
		// Control : File Not Found".
		Resource resource = resourceLoader.getResource("classpath:SqlFiles/" + fileName);
		if (!resource.exists())
			throw new AcmeException("File Not Found");

		try (Scanner scanner = new Scanner(resource.getInputStream(), "UTF-8");) {
			// now read the file line by line...
			while (scanner.hasNextLine()) {
				String result = scanner.nextLine().trim();
				// A non-empty result always ends in a space.
				if (result.length() > 0)
					strQuery.append(result + " ");
			}
			scanner.close();
		} catch (IOException e) {
			throw new AcmeException("Error While Reading file..");
		}

		return strQuery;
	}

	@Override
	public boolean executeSqlQueries(String fileName, String engine) {

		String errorString = null;

		try {
			StringBuilder queryString = getFile(fileName);
			// A file with no non-blank lines gives an empty string, so the method returns false
			// without running anything.
			if (queryString == null || queryString.toString().equals("")) {
				return false;
			}

			// Every ';' ends a statement wherever it appears, including inside quoted text. split
			// drops trailing empty strings.
			String[] queries = queryString.toString().split(";");

			for (int i = 0; i < queries.length; i++) {
				// Skips fragments of length 0 or 1: "A; B; " splits into "A", " B" and " ", and
				// the last of these is left out.
				if (queries[i].length() > 1) {
					StringBuilder stringBuilder = new StringBuilder(queries[i]);
					try {
					   executeQueriesForSpecificEngine( engine, stringBuilder);
					} catch (Exception e) {
						// A failure does not stop the loop, so each later statement still runs. A
						// later error overwrites an earlier message, so only the last one is
						// reported.
						errorString = e.getMessage();
					}
				}
			}
		} catch (Exception e) {
			errorString = e.getMessage();
		}
		// Returns true only when neither the file read nor any statement failed; otherwise all
		// failures surface as one AcmeException.
		if (errorString == null) {
			return true;
		} else {
			throw new AcmeException("Cannot Perform Version Control : " + errorString);
		}
	}

	private void executeQueriesForSpecificEngine(String engine,StringBuilder stringBuilder) {
		// Matching is case-sensitive on the exact names below. Any other name falls to default,
		// which runs nothing and throws nothing, so executeSqlQueries then returns true.
		switch (engine) {
		case "Common":
			commonDataRepository.createSQLQuery(stringBuilder.toString()).executeUpdate();
			break;
		case "Document":
			documentDataRepository.createSQLQuery(stringBuilder.toString()).executeUpdate();
			break;
		case "Inventory":
			inventoryDataRepository.createSQLQuery(stringBuilder.toString()).executeUpdate();
			break;
		case "Scm":
			scmDataRepository.createSQLQuery(stringBuilder.toString()).executeUpdate();
			break;
		case "Crm":
			crmDataRepository.createSQLQuery(stringBuilder.toString()).executeUpdate();
			break;
		case "Accounting":
			accountingDataRepository.createSQLQuery(stringBuilder.toString()).executeUpdate();
			break;
		case "Hr":
			hrDataRepository.createSQLQuery(stringBuilder.toString()).executeUpdate();
			break;
		default:
			break;
		}

	}
}
