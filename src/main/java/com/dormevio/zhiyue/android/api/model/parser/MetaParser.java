/*
 * Turns push-message JSON into a PushVO through the shared JsonParser. Unknown fields are ignored,
 * and any failure arrives as a DataParserException.
 */
package com.dormevio.zhiyue.android.api.model.parser;

import com.dormevio.zhiyue.android.api.io.exception.*;
import com.dormevio.zhiyue.android.model.meta.push.*;
import com.dormevio.zhiyue.android.utils.json.*;

public class MetaParser {

	final JsonParser jsonParser;

	public MetaParser(JsonParser jsonParser) {
		this.jsonParser = jsonParser;
	}

	public PushVO toPushVo(String content) throws DataParserException {
		return jsonParser.getValue(content, PushVO.class);
	}
}
