package com.gallabex.report.ooservice;

import com.gallabex.report.od.DocumentFormat;
import com.gallabex.report.oo.OpenOfficeHelper;
import com.gallabex.report.oo.OpenOfficeProxy;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.UUID;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Replacement of the maker's helper library, written from its callers in this code base.
 * <p>
 * Converts documents with a conversion server reached over HTTP or HTTPS, in the form that the
 * document servers of LibreOffice Online and JODConverter's REST service take: a POST of
 * multipart/form-data with the document as part "data" and the wanted file extension as part
 * "format" to <code>&lt;scheme&gt;://&lt;host&gt;[:&lt;port&gt;]/lool/convert-to</code>. The answer is the
 * converted document.
 */
public class HttpOpenOfficeProxy implements OpenOfficeProxy {

	private static final Logger log = LoggerFactory.getLogger(HttpOpenOfficeProxy.class);

	static final String CONVERT_PATH = "/lool/convert-to";

	private static final Duration CONNECT_TIMEOUT = Duration.ofSeconds(30);

	private static final Duration REQUEST_TIMEOUT = Duration.ofMinutes(10);

	private final URI uri;


	/**
	 * @param scheme "http" or "https"
	 * @param host the server; null means this machine
	 * @param port the port; null means the scheme's default
	 */
	public HttpOpenOfficeProxy(String scheme, String host, String port) {
		String authority = (host != null && !host.isEmpty()) ? host : "localhost";
		if (port != null && !port.isEmpty()) {
			authority += ":" + port;
		}
		this.uri = URI.create(scheme + "://" + authority + CONVERT_PATH);
	}


	@Override
	public byte[] prepareDocument(OOJob ooJob) throws Exception {
		return post(uri, ooJob);
	}


	/**
	 * Posts the job's document to the converter at uri and returns the converted document.
	 */
	static byte[] post(URI uri, OOJob ooJob) throws IOException, InterruptedException {
		DocumentFormat inputFormat = OpenOfficeHelper.requireDocumentFormat(ooJob.getInputFormat());
		DocumentFormat outputFormat = OpenOfficeHelper.requireDocumentFormat(ooJob.getOutputFormat());
		if (ooJob.getData() == null) {
			throw new IllegalArgumentException("The job has no data: " + ooJob);
		}

		String boundary = "----OOJob" + UUID.randomUUID().toString().replace("-", "");
		ByteArrayOutputStream body = new ByteArrayOutputStream(ooJob.getData().length + 1024);
		writePartHeader(body, boundary, "data", "document." + inputFormat.getExtension(),
			inputFormat.getMimeType() != null ? inputFormat.getMimeType() : "application/octet-stream");
		body.write(ooJob.getData());
		body.write("\r\n".getBytes(StandardCharsets.US_ASCII));
		writePartHeader(body, boundary, "format", null, null);
		body.write(outputFormat.getExtension().getBytes(StandardCharsets.UTF_8));
		body.write(("\r\n--" + boundary + "--\r\n").getBytes(StandardCharsets.US_ASCII));

		HttpRequest request = HttpRequest.newBuilder(uri)
			.timeout(REQUEST_TIMEOUT)
			.header("Content-Type", "multipart/form-data; boundary=" + boundary)
			.POST(HttpRequest.BodyPublishers.ofByteArray(body.toByteArray()))
			.build();
		HttpClient client = HttpClient.newBuilder()
			.connectTimeout(CONNECT_TIMEOUT)
			.followRedirects(HttpClient.Redirect.NORMAL)
			.build();

		log.info("Converting " + ooJob + " at " + uri);
		HttpResponse<byte[]> response = client.send(request, HttpResponse.BodyHandlers.ofByteArray());
		if (response.statusCode() != 200) {
			String answer = new String(response.body(), StandardCharsets.UTF_8);
			if (answer.length() > 500) {
				answer = answer.substring(0, 500);
			}
			throw new IOException("Conversion at " + uri + " failed with HTTP status " + response.statusCode() + ": " + ooJob + ": " + answer);
		}
		return response.body();
	}


	private static void writePartHeader(ByteArrayOutputStream body, String boundary, String name, String fileName, String contentType) throws IOException {
		StringBuilder sb = new StringBuilder();
		sb.append("--").append(boundary).append("\r\n");
		sb.append("Content-Disposition: form-data; name=\"").append(name).append('"');
		if (fileName != null) {
			sb.append("; filename=\"").append(fileName).append('"');
		}
		sb.append("\r\n");
		if (contentType != null) {
			sb.append("Content-Type: ").append(contentType).append("\r\n");
		}
		sb.append("\r\n");
		body.write(sb.toString().getBytes(StandardCharsets.UTF_8));
	}


	@Override
	public String toString() {
		return "HttpOpenOfficeProxy[" + uri + "]";
	}

}
