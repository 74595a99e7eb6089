/*
 * Exercises the app model's ContentFetcher against the portal: typed GETs, a posted item read back
 * by id, image upload and download, a raw stream round trip, the VIP flag taken from response
 * headers, and a parse failure.
 */
package com.dormevio.zhiyue.android.utils.http;

import static org.junit.Assert.*;

import com.dormevio.zhiyue.android.*;
import com.dormevio.zhiyue.android.api.io.exception.*;
import com.dormevio.zhiyue.android.api.io.net.*;
import com.dormevio.zhiyue.android.api.model.meta.*;
import com.dormevio.zhiyue.android.model.meta.clip.*;

import java.awt.image.*;
import java.io.*;
import java.nio.file.*;
import java.util.*;

import javax.imageio.*;

import org.apache.http.*;
import org.apache.http.message.*;
import org.junit.*;

public class ContentFetcherTest extends AppTest {
	final ContentFetcher fetcher = app().getZhiyueModel().getContentFetcher();
	/**
	 * The portal answers an upload with the URL of the stored file.
	 */
	final String upload = ZhiyueUrl.baseUrl() + "upload";

	@Test
	public void contentComesBackTypedAndPostedItemIsKept() throws Exception {
		assertEquals(ClipMeta.ColumnType.article, fetcher.getArray(ZhiyueUrl.data("clips"), null, false, ClipMeta.class).get(0).getColumnType());
		// The portal gives a posted item the id size plus one, so the first contrib is read back
		// as contribs/1.
		fetcher.getContent(ZhiyueUrl.data("contribs"), Arrays.<NameValuePair>asList(new BasicNameValuePair("title", "新帖")));
		assertEquals("新帖", fetcher.getValue(ZhiyueUrl.data("contribs", "1"), null, false, VoArticleDetail.class).getTitle());
	}

	@Test
	public void uploadedImageAndPostedStreamComeBack() throws Exception {
		File png = File.createTempFile("image", ".png");
		// A 3 by 2 PNG lets the bitmap check compare the height with 2.
		ImageIO.write(new BufferedImage(3, 2, BufferedImage.TYPE_INT_RGB), "png", png);
		String url = fetcher.uploadImage(upload, Arrays.<NameValuePair>asList(new BasicNameValuePair("image", png.getPath())));
		assertArrayEquals(Files.readAllBytes(png.toPath()), fetcher.getBinary(url));
		assertEquals(2, fetcher.getBitmap(url).getHeight());
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// postStream returns the URL of the stored bytes, and getStream copies them into out.
		assertTrue(fetcher.getStream(fetcher.postStream(upload, null, new ByteArrayInputStream(new byte[] { 7 })), out, null));
		assertArrayEquals(new byte[] { 7 }, out.toByteArray());
	}

	@Test
	public void vipHeaderTurnsVipOnAndLoginAsNonVipBansIt() throws Exception {
		app().getZhiyueModel().login("vip", "123456");
		// The portal sends a vip header only for a logged-in client whose user is marked vip, and
		// logging in as tom afterwards bans VIP.
		assertFalse(fetcher.isVipBaned());
		app().getZhiyueModel().login("tom", "123456");
		assertTrue(fetcher.isVipBaned());
	}

	@Test(expected = DataParserException.class)
	public void badJsonRaisesDataParserException() throws Exception {
		// clips holds a list, so parsing it as a single ClipMeta throws DataParserException.
		fetcher.getValue(ZhiyueUrl.data("clips"), null, false, ClipMeta.class);
	}
}
