/*
 * Jackson-based parsing into single objects or lists, with every failure rethrown as a
 * DataParserException.
 */
package com.dormevio.zhiyue.android.utils.json;

import com.dormevio.zhiyue.android.api.io.exception.*;
import com.fasterxml.jackson.annotation.JsonAutoDetect.*;
import com.fasterxml.jackson.annotation.*;
import com.fasterxml.jackson.databind.*;

import java.util.*;

public class JsonParser {

	/**
	 * Unknown JSON properties are skipped, and fields are written directly, so model classes need
	 * no setters.
	 */
	final ObjectMapper mapper = new ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
			.setVisibility(PropertyAccessor.FIELD, Visibility.ANY);

	public <T> T getValue(String content, Class<T> clz) throws DataParserException {
		try {
			return mapper.readValue(content, clz);
		} catch (Exception e) {
			throw new DataParserException(e);
		}
	}

	public <T> List<T> getArray(String content, Class<T> clz) throws DataParserException {
		try {
			// Builds an ArrayList<T> type, so "[{},{}]" gives a list of two T.
			return mapper.readValue(content, mapper.getTypeFactory().constructCollectionType(ArrayList.class, clz));
		} catch (Exception e) {
			// Catching Exception wraps runtime errors as well as IO ones.
			throw new DataParserException(e);
		}
	}
}
