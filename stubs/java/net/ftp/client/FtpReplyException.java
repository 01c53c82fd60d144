// Stand-in for the FTP client library's net.ftp.client.FtpReplyException (no registry serves that library).
package net.ftp.client;

/** The FTP server sent a reply that is not a valid FTP reply. */
public class FtpReplyException extends Exception {

	public FtpReplyException(Throwable cause) {
		super(cause);
	}
}
