package com.acme.document.service.nativeclient;

import static org.junit.Assert.assertEquals;

import com.acme.common.service.model.PdcSchemeDetailsViewModel;
import com.acme.document.data.nativeclient.model.SchemeValidatorVm;
import com.acme.document.service.StartedProgram;

import java.time.LocalDate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

/** Scheme installments from the client API (P15.1): a day without metal rates (nor the day before) refuses the document. */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration(loader = StartedProgram.class)
public class SchemeDocumentTest {

	@Autowired
	private AddDocumentService service;

	@Test
	public void anInstallmentOnADayWithoutRatesIsRefused() {
		LocalDate day = LocalDate.of(2300, 1, 1).plusDays(System.nanoTime() % 20000);
		PdcSchemeDetailsViewModel input = new PdcSchemeDetailsViewModel();
		input.setTransactionType((short) 2);
		input.setIsVariable(1);
		input.setSchemeMainOwnCode(System.nanoTime());
		input.setTranDate(day);
		SchemeValidatorVm result = service.addDocument(new SchemeOperationVm(), input);
		assertEquals(1001, result.getErrorCode());
		assertEquals("Metal rate is not set for " + day.minusDays(1).format(java.time.format.DateTimeFormatter.ofPattern("dd/MM/yyyy")), result.getErrorMsg());
	}
}
