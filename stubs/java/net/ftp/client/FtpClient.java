// Stand-in for the FTP client library's net.ftp.client.FtpClient (no registry serves that library):
// the members the app calls, handed on to Apache commons-net's FTPClient.
package net.ftp.client;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.commons.net.MalformedServerReplyException;
import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPReply;

/**
 * An FTP session: init(), connect(host) on the default port, login, changeDirectory, setCharset,
 * upload(file) under the file's own name, deleteFile(name), disconnect(). A failure reply throws
 * FtpException, a malformed one FtpReplyException, a broken connection IOException.
 */
public class FtpClient {

	private FTPClient client;

	public void init() {
		client = new FTPClient();
	}

	public void connect(String host) throws FtpException, FtpReplyException, IOException {
		try {
			client.connect(host);
		} catch (MalformedServerReplyException e) {
			throw new FtpReplyException(e);
		}
		if (!FTPReply.isPositiveCompletion(client.getReplyCode())) {
			int code = client.getReplyCode();
			String text = client.getReplyString();
			client.disconnect();
			throw new FtpException(code, text.trim());
		}
		client.enterLocalPassiveMode();
	}

	public void login(String user, String password) throws FtpException, FtpReplyException, IOException {
		try {
			check(client.login(user, password));
		} catch (MalformedServerReplyException e) {
			throw new FtpReplyException(e);
		}
	}

	public void changeDirectory(String path) throws FtpException, FtpReplyException, IOException {
		try {
			check(client.changeWorkingDirectory(path));
		} catch (MalformedServerReplyException e) {
			throw new FtpReplyException(e);
		}
	}

	public void setCharset(String charset) {
		client.setControlEncoding(charset);
	}

	public void upload(File file) throws FtpException, FtpReplyException, IOException {
		InputStream in = new FileInputStream(file);
		try {
			check(client.setFileType(FTP.BINARY_FILE_TYPE));
			check(client.storeFile(file.getName(), in));
		} catch (MalformedServerReplyException e) {
			throw new FtpReplyException(e);
		} finally {
			in.close();
		}
	}

	public void deleteFile(String path) throws FtpException, FtpReplyException, IOException {
		try {
			check(client.deleteFile(path));
		} catch (MalformedServerReplyException e) {
			throw new FtpReplyException(e);
		}
	}

	public void disconnect() throws FtpException, FtpReplyException, IOException {
		try {
			client.logout();
		} catch (MalformedServerReplyException e) {
			throw new FtpReplyException(e);
		} finally {
			client.disconnect();
		}
	}

	private void check(boolean done) throws FtpException {
		if (!done) {
			throw new FtpException(client.getReplyCode(), client.getReplyString().trim());
		}
	}
}
