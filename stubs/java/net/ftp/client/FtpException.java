// Stand-in for the FTP client library's net.ftp.client.FtpException (no registry serves that library).
package net.ftp.client;

/** The FTP server answered a command with a failure reply (4xx/5xx). */
public class FtpException extends Exception {

	private final int code;

	public FtpException(int code, String message) {
		super(message);
		this.code = code;
	}

	public int getCode() {
		return code;
	}
}
