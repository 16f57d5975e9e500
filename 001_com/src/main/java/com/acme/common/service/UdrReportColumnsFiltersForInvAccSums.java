package com.acme.common.service;

public class UdrReportColumnsFiltersForInvAccSums {
}
