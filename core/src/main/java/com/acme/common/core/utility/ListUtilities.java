package com.acme.common.core.utility;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.csv.CSVFormat;
import org.apache.commons.csv.CSVParser;
import org.apache.commons.csv.CSVRecord;
import org.springframework.stereotype.Component;

/** Helpers on report rows (lists of maps) and on CSV files read into such rows. */
@Component
public class ListUtilities {

	private static final CSVFormat CSV = CSVFormat.DEFAULT.builder().setHeader().setSkipHeaderRecord(true).setTrim(true)
			.setIgnoreEmptyLines(true).setAllowMissingColumnNames(true).build();

	/**
	 * The column totals of report rows: for every key holding numbers, their sum as a BigDecimal.
	 * A key holding texts (a label) is there as an empty text, as the report loops read it from each row.
	 */
	public Map<String, Object> getTotalsOfReportResult(List<Map<String, Object>> rows) {
		Map<String, Object> totals = new LinkedHashMap<>();
		for (Map<String, Object> row : rows)
			for (Map.Entry<String, Object> e : row.entrySet())
				if (e.getValue() instanceof Number) {
					BigDecimal value = new BigDecimal(e.getValue().toString());
					Object sum = totals.get(e.getKey());
					totals.put(e.getKey(), sum instanceof BigDecimal ? ((BigDecimal) sum).add(value) : value);
				} else if (e.getValue() instanceof String)
					totals.putIfAbsent(e.getKey(), "");
		return totals;
	}

	/** The rows sorted on the keys in turn (nulls first), ascending or descending. */
	public List<Map<String, Object>> getSortedListOnPassedKeys(List<Map<String, Object>> rows, String[] keys, boolean ascending) {
		Comparator<Map<String, Object>> comparator = (a, b) -> 0;
		for (String key : keys)
			comparator = comparator.thenComparing(row -> row.get(key), ListUtilities::compareValues);
		List<Map<String, Object>> sorted = new ArrayList<>(rows);
		sorted.sort(ascending ? comparator : comparator.reversed());
		return sorted;
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	private static int compareValues(Object a, Object b) {
		if (a == null || b == null)
			return a == null ? (b == null ? 0 : -1) : 1;
		if (a instanceof Number && b instanceof Number)
			return new BigDecimal(a.toString()).compareTo(new BigDecimal(b.toString()));
		if (a instanceof Comparable && a.getClass() == b.getClass())
			return ((Comparable) a).compareTo(b);
		return a.toString().compareTo(b.toString());
	}

	/**
	 * Checks the header of a CSV file: every expected column missing from it is added to
	 * nonMatchCol. False when the file cannot be read, has no header, lacks the key column, or
	 * (columnCount above 0) has another number of columns.
	 */
	public boolean validateCSVFileByItsColumns(String keyColumn, List<String> columns, int columnCount, File file,
			List<String> nonMatchCol) {
		List<String> header;
		try (Reader reader = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8); CSVParser parser = CSV.parse(reader)) {
			header = cleanHeader(parser.getHeaderNames());
		} catch (IOException | RuntimeException e) {
			return false;
		}
		for (String column : columns)
			if (!header.contains(column))
				nonMatchCol.add(column);
		return !header.isEmpty() && header.contains(keyColumn) && (columnCount <= 0 || header.size() == columnCount);
	}

	/** The rows of a CSV file keyed by its header names; rows with an empty key column are left out. */
	public List<Map<String, String>> readCSVAndReturnMap(String keyColumn, File file) throws IOException {
		List<Map<String, String>> rows = new ArrayList<>();
		try (Reader reader = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8); CSVParser parser = CSV.parse(reader)) {
			List<String> header = cleanHeader(parser.getHeaderNames());
			for (CSVRecord record : parser) {
				Map<String, String> row = new LinkedHashMap<>();
				for (int i = 0; i < header.size(); i++)
					row.put(header.get(i), i < record.size() ? record.get(i) : "");
				if (row.get(keyColumn) != null && !row.get(keyColumn).isEmpty())
					rows.add(row);
			}
		}
		return rows;
	}

	private static List<String> cleanHeader(List<String> names) {
		List<String> header = new ArrayList<>();
		for (String name : names)
			header.add(name.replace("\uFEFF", "").trim());
		return header;
	}
}
