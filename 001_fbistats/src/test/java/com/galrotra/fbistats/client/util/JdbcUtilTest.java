/*
 * Tests JdbcUtil against MariaDB: a parsed crawler record lands as one row with its ids in the
 * right columns, a record with a non-numeric job id writes nothing, and an exception is stored as
 * its message plus stack trace, cut to 3000 characters. rows() and exceptions() also serve the
 * cluster tests, and nanoTime markers keep rows of earlier runs from matching.
 */
package com.galrotra.fbistats.client.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.galrotra.fbistats.client.crawler.CrawlerDataParser;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/**
 * Runs against the MariaDB fbi database that services.sh starts.
 */
public class JdbcUtilTest {

	/**
	 * Rows of the table whose url_md5 is the given one.
	 */
	public static int rows(String table, String urlMd5) throws Exception {
		// Each helper opens its own connection and closes it with try-with-resources.
		try (Connection conn = JdbcUtil.getFbiMonitor239DatabaseConnection();
				PreparedStatement ps = conn.prepareStatement("select count(*) from " + table + " where url_md5 = ?")) {
			// Only url_md5 is bound; the table name goes into the SQL text as given.
			ps.setString(1, urlMd5);
			try (ResultSet rs = ps.executeQuery()) {
				rs.next();
				return rs.getInt(1);
			}
		}
	}

	/**
	 * The exception rows that start with the given text.
	 */
	public static List<String> exceptions(String prefix) throws Exception {
		List<String> found = new ArrayList<String>();
		try (Connection conn = JdbcUtil.getFbiMonitor239DatabaseConnection();
				PreparedStatement ps = conn.prepareStatement(
						"select exception from fbc_fbistats_pub_info_exception where exception like concat(?, '%')")) {
			// concat(?, '%') turns the argument into a prefix match.
			ps.setString(1, prefix);
			try (ResultSet rs = ps.executeQuery()) {
				while (rs.next()) {
					found.add(rs.getString(1));
				}
			}
		}
		return found;
	}

	@Test
	public void insertStoresOneRowAndSkipsNonNumericIds() throws Exception {
		String md5 = "jdbc-" + System.nanoTime();
		assertEquals(1, JdbcUtil.insert(CrawlerDataParser.convert("3,21,338,kw,w," + md5 + ",i,1000"), "fbc_fbistats_pub_info2"));
		try (Connection conn = JdbcUtil.getFbiMonitor239DatabaseConnection();
				PreparedStatement ps = conn.prepareStatement(
						"select job_id, site_id, work_id, date_type, action_type, @@innodb_lock_wait_timeout"
								+ " from fbc_fbistats_pub_info2 where url_md5 = ?")) {
			ps.setString(1, md5);
			try (ResultSet rs = ps.executeQuery()) {
				assertTrue(rs.next());
				// The columns come back as job, site, work: the line's second field, 21, lands in
				// work_id and its third, 338, in site_id. 7200 is the @@innodb_lock_wait_timeout
				// that JdbcUtil's connection reports.
				assertEquals("3 338 21 w i 7200", rs.getLong(1) + " " + rs.getLong(2) + " " + rs.getLong(3) + " "
						+ rs.getString(4) + " " + rs.getString(5) + " " + rs.getLong(6));
			}
		}
		// The job id "x" is not numeric, so insert returns 0 and no row is written.
		assertEquals(0, JdbcUtil.insert(CrawlerDataParser.convert("x,21,338,kw,w," + md5 + "-bad,i,1000"), "fbc_fbistats_pub_info1"));
		assertEquals(0, rows("fbc_fbistats_pub_info1", md5 + "-bad"));
	}

	@Test
	public void insertExceptionStoresMessageAndTraceCutTo3000() throws Exception {
		String message = "boom-" + System.nanoTime();
		StringBuilder longMessage = new StringBuilder(message);
		while (longMessage.length() < 4000) {
			longMessage.append('x');
		}
		assertEquals(1, JdbcUtil.insertException(new IllegalStateException(message)));
		// Two spaces after the message match only the short exception, since the long one
		// continues with 'x'.
		List<String> stored = exceptions(message + "  ");
		assertEquals(1, stored.size());
		// The row holds the message, five spaces, then the first stack frame, which is this test
		// method.
		assertTrue(stored.get(0), stored.get(0).startsWith(message + "     com.galrotra.fbistats.client.util.JdbcUtilTest."));
		assertEquals(1, JdbcUtil.insertException(new IllegalStateException(longMessage.toString())));
		// The 4000-character message is stored cut to exactly 3000 characters.
		assertEquals(3000, exceptions(message + "x").get(0).length());
	}

	@Test
	public void mainStoresAnException() throws Exception {
		// JdbcUtil.main stores an exception with a null message whose first frame is main itself.
		String prefix = "null     com.galrotra.fbistats.client.util.JdbcUtil.main(";
		int before = exceptions(prefix).size();
		JdbcUtil.main(new String[0]);
		assertEquals(before + 1, exceptions(prefix).size());
	}
}
