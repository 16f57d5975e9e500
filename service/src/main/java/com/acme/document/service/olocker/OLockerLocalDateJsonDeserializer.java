/*
 * Jackson deserializer that reads a LocalDate from JSON text in the yyyy-MM-dd form.
 */
package com.acme.document.service.olocker;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.deser.std.StdDeserializer;

import java.io.IOException;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

public class OLockerLocalDateJsonDeserializer extends StdDeserializer<LocalDate> {

	private static final long serialVersionUID = 1L;

	public OLockerLocalDateJsonDeserializer() {
		super(LocalDate.class);
	}

	protected OLockerLocalDateJsonDeserializer(Class<LocalDate> vc) {
		super(vc);

	}

	@Override
	public LocalDate deserialize(JsonParser parser, DeserializationContext context) throws IOException {

		String dateStr = parser.getText();

		// Text not in this form makes LocalDate.parse throw DateTimeParseException, which is
		// unchecked and passes straight out of deserialize.
		DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd");

		return LocalDate.parse(dateStr, formatter);

	}

}
