package stubserver;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.ftplet.Authority;
import org.apache.ftpserver.ftplet.UserManager;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.PropertiesUserManagerFactory;
import org.apache.ftpserver.usermanager.UserFactory;
import org.apache.ftpserver.usermanager.impl.WritePermission;

/**
 * The stand-in's FTP side, where the app uploads its answer zips (host app.server.example, default
 * port 21): the user and password the app logs in with, a writable home folder holding "ans", the
 * folder the app changes to. The files are kept on disk in a temp folder, root, for tests to look at.
 * The coin charge and the result entry of a submission are CoinApi's m?cmd=5 and ResultApi's t?cmd=7.
 */
public final class SubmitApi {

	/** The FTP user's home folder; uploads land in its "ans" folder. */
	public static File root;

	private static FtpServer ftp;

	private SubmitApi() {
	}

	static synchronized void register(final StubServer server) throws Exception {
		if (ftp != null) {
			return;
		}
		root = Files.createTempDirectory("stub-ftp").toFile();
		if (!new File(root, "ans").mkdirs()) {
			throw new IOException("cannot make " + root + "/ans");
		}

		UserFactory user = new UserFactory();
		user.setName("FTP_USER");
		user.setPassword("FTP_PASSWORD");
		user.setHomeDirectory(root.getAbsolutePath());
		List<Authority> authorities = new ArrayList<Authority>();
		authorities.add(new WritePermission());
		user.setAuthorities(authorities);
		UserManager users = new PropertiesUserManagerFactory().createUserManager();
		users.save(user.createUser());

		ListenerFactory listener = new ListenerFactory();
		listener.setServerAddress("127.0.0.1");
		listener.setPort(21);
		FtpServerFactory factory = new FtpServerFactory();
		factory.addListener("default", listener.createListener());
		factory.setUserManager(users);
		ftp = factory.createServer();
		ftp.start();
	}
}
