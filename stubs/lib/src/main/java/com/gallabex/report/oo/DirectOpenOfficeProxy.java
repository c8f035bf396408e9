package com.gallabex.report.oo;

import com.gallabex.report.od.DocumentFormat;
import com.gallabex.report.ooservice.OOJob;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Stream;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Replacement of the maker's helper library, written from its callers in this code base.
 * <p>
 * Converts documents with a LibreOffice installed on this machine (Debian's packages
 * libreoffice-core-nogui with -writer-nogui, -calc-nogui, -draw-nogui), which it runs for each
 * job as <code>soffice --headless --convert-to &lt;format&gt; --outdir &lt;dir&gt; &lt;file&gt;</code>.
 * Each run gets its own user profile in a temporary folder, so that several conversions can run
 * at once and none meets an office that the user has open.
 * <p>
 * Host and port say where the office runs. The command line reaches an office on this machine
 * only, so a host that is not this machine fails the job; the port is not used by the command
 * line.
 */
public class DirectOpenOfficeProxy implements OpenOfficeProxy {

	private static final Logger log = LoggerFactory.getLogger(DirectOpenOfficeProxy.class);

	/**
	 * How long one conversion may take.
	 */
	private static final long TIMEOUT_SECONDS = 300;

	/**
	 * Where Debian installs the program, for when it is not on the PATH.
	 */
	private static final String DEBIAN_SOFFICE = "/usr/lib/libreoffice/program/soffice";

	private String host;

	private String port;


	public void setHost(String host) {
		this.host = host;
	}

	public void setPort(String port) {
		this.port = port;
	}


	@Override
	public byte[] prepareDocument(OOJob ooJob) throws Exception {
		DocumentFormat inputFormat = OpenOfficeHelper.requireDocumentFormat(ooJob.getInputFormat());
		DocumentFormat outputFormat = OpenOfficeHelper.requireDocumentFormat(ooJob.getOutputFormat());
		if (ooJob.getData() == null) {
			throw new IllegalArgumentException("The job has no data: " + ooJob);
		}
		checkHost();

		log.info("Converting " + ooJob);
		Path workDir = Files.createTempDirectory("ooconvert");
		try {
			Path inputFile = workDir.resolve("document." + inputFormat.getExtension());
			Files.write(inputFile, ooJob.getData());
			Path outDir = Files.createDirectory(workDir.resolve("out"));
			Path logFile = workDir.resolve("soffice.log");

			String convertTo = outputFormat.getExtension();
			if (outputFormat.getFilterName() != null) {
				convertTo += ":" + outputFormat.getFilterName();
			}

			List<String> command = new ArrayList<>();
			command.add(findSoffice());
			command.add("-env:UserInstallation=" + workDir.resolve("profile").toUri());
			command.add("--headless");
			command.add("--invisible");
			command.add("--nologo");
			command.add("--norestore");
			command.add("--nolockcheck");
			command.add("--convert-to");
			command.add(convertTo);
			command.add("--outdir");
			command.add(outDir.toString());
			command.add(inputFile.toString());

			ProcessBuilder processBuilder = new ProcessBuilder(command);
			processBuilder.redirectErrorStream(true);
			processBuilder.redirectOutput(logFile.toFile());
			Process process = processBuilder.start();
			if (!process.waitFor(TIMEOUT_SECONDS, TimeUnit.SECONDS)) {
				process.destroyForcibly();
				throw new IOException("LibreOffice did not finish the conversion within " + TIMEOUT_SECONDS + " seconds: " + ooJob);
			}

			Path outputFile = outDir.resolve("document." + outputFormat.getExtension());
			if (!Files.isRegularFile(outputFile)) {
				String output = new String(Files.readAllBytes(logFile), StandardCharsets.UTF_8).trim();
				throw new IOException("LibreOffice made no " + outputFormat.getExtension() + " file (exit code "
					+ process.exitValue() + "): " + ooJob + (output.isEmpty() ? "" : ": " + output));
			}
			return Files.readAllBytes(outputFile);
		}
		finally {
			deleteRecursively(workDir);
		}
	}


	/**
	 * Fails when the host is set to another machine.
	 */
	private void checkHost() throws IOException {
		if (host != null && !host.isEmpty()) {
			InetAddress address = InetAddress.getByName(host);
			boolean local = address.isLoopbackAddress() || address.isAnyLocalAddress();
			if (!local) {
				InetAddress localHost = InetAddress.getLocalHost();
				local = address.equals(localHost) || host.equalsIgnoreCase(localHost.getHostName())
					|| host.equalsIgnoreCase(localHost.getCanonicalHostName());
			}
			if (!local) {
				throw new IOException("The direct conversion runs LibreOffice on this machine only, but host " + host + " is configured");
			}
		}
	}


	/**
	 * The soffice program on the PATH, else Debian's.
	 */
	private static String findSoffice() throws IOException {
		String path = System.getenv("PATH");
		if (path != null) {
			for (String dir : path.split(File.pathSeparator)) {
				if (!dir.isEmpty()) {
					Path candidate = Paths.get(dir, "soffice");
					if (Files.isExecutable(candidate)) {
						return candidate.toString();
					}
				}
			}
		}
		if (Files.isExecutable(Paths.get(DEBIAN_SOFFICE))) {
			return DEBIAN_SOFFICE;
		}
		throw new IOException("LibreOffice (soffice) is not installed");
	}


	private static void deleteRecursively(Path dir) {
		try (Stream<Path> paths = Files.walk(dir)) {
			paths.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
		}
		catch (IOException e) {
			log.warn("Could not delete " + dir + ": " + e);
		}
	}


	@Override
	public String toString() {
		return "DirectOpenOfficeProxy[" + host + ":" + port + "]";
	}

}
