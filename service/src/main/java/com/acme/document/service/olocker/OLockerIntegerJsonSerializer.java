/*
 * Jackson serializer that writes Integer values as JSON strings, so 42 is emitted as "42" instead
 * of the number 42.
 */
package com.acme.document.service.olocker;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.ser.std.StdSerializer;

import java.io.IOException;

public class OLockerIntegerJsonSerializer extends StdSerializer<Integer> {

	private static final long serialVersionUID = 1L;

	public OLockerIntegerJsonSerializer() {
		super(Integer.class);
	}

	/**
	 * Type-taking constructor for subclasses; the public no-argument one fixes the handled type to
	 * Integer.
	 */
	protected OLockerIntegerJsonSerializer(Class<Integer> t) {
		super(t);

	}

	@Override
	public void serialize(Integer value, JsonGenerator jgen, SerializerProvider provider)
			throws IOException {

		String text = value.toString();

		jgen.writeString(text);

	}

}
