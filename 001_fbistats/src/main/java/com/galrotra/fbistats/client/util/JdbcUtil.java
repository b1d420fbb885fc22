/*
 * Lazily builds one c3p0 pool to MySQL and uses it to insert crawler records and exception traces.
 * The JDBC URL comes from the fbistats.jdbc.url system property, with a built-in default. Every
 * new physical connection is set up by MyConnectionCustomizer, and each checkout also sets READ
 * COMMITTED. Both insert methods open and close their own connection and statement and report
 * failure by returning 0.
 */
package com.galrotra.fbistats.client.util;

import com.galrotra.fbistats.core.vo.CrawlerStatVo;
import com.mchange.v2.c3p0.ComboPooledDataSource;
import com.mchange.v2.c3p0.ConnectionCustomizer;

import java.beans.PropertyVetoException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.Statement;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class JdbcUtil {
	
	protected final static Logger LOGGER = LoggerFactory.getLogger(JdbcUtil.class);
	private static ComboPooledDataSource fbiMonitor239DataSource;
	protected static final Object initSourceLock = new Object();
	static {
		try {
			// c3p0 only logs WARNING and above

			System.setProperty("com.mchange.v2.log.MLog", "com.mchange.v2.log.FallbackMLog");
			System.setProperty("com.mchange.v2.log.FallbackMLog.DEFAULT_CUTOFF_LEVEL", "WARNING");
		} catch (Exception ex) {
			throw new RuntimeException(ex);
		}
	}
	/**
	 * c3p0 creates this class from the name string in initDataSource, so it has to stay a public
	 * static nested class with a no-argument constructor.
	 */
	public static class MyConnectionCustomizer implements ConnectionCustomizer {
		public void onAcquire(Connection conn, String parentDataSourceIdentityToken) throws Exception {
			// Applied once for each new physical connection: READ COMMITTED, a lock wait of 7200 s
			// (two hours) and network read and write timeouts of 86400 s (one day).
			conn.setTransactionIsolation(Connection.TRANSACTION_READ_COMMITTED);
			try (Statement stmt = conn.createStatement();) {
				stmt.execute("SET innodb_lock_wait_timeout=7200");
				stmt.execute("SET net_read_timeout=86400");
				stmt.execute("SET net_write_timeout=86400");
			}
		}

		public void onDestroy(Connection conn, String parentDataSourceIdentityToken) throws Exception {
			LOGGER.debug("onDestroy ");
		}

		public void onCheckOut(Connection conn, String parentDataSourceIdentityToken) throws Exception {
			LOGGER.debug("onCheckOut ");
		}

		public void onCheckIn(Connection conn, String parentDataSourceIdentityToken) throws Exception {
			LOGGER.debug("onCheckIn ");
		}
	}
	public static Connection getFbiMonitor239DatabaseConnection() throws Exception {
		Connection conn;
		// The lock makes sure only one data source is ever created; getConnection runs outside it,
		// so checkouts don't block each other.
		synchronized (initSourceLock) {
			if (fbiMonitor239DataSource == null) {
				fbiMonitor239DataSource = new ComboPooledDataSource();
				fbiMonitor239DataSource.setIdentityToken("fbimonitor");
				fbiMonitor239DataSource.setDriverClass("com.mysql.jdbc.Driver");
				fbiMonitor239DataSource.setJdbcUrl(System.getProperty("fbistats.jdbc.url", "jdbc:mysql://10.0.0.239/fbi?rewriteBatchedStatements=true"));
				fbiMonitor239DataSource.setUser("fbimysql");
				fbiMonitor239DataSource.setPassword("PASSWORD_PLACEHOLDER");
				fbiMonitor239DataSource.setMinPoolSize(3);
				fbiMonitor239DataSource.setMaxPoolSize(5);
				initDataSource(fbiMonitor239DataSource);
			}
		}
		conn = fbiMonitor239DataSource.getConnection();
		// Set again on each checkout, because an earlier borrower may have changed it.
		conn.setTransactionIsolation(Connection.TRANSACTION_READ_COMMITTED);
		return conn;
	}
	
	/**
	 * The minimum of 3 and maximum of 5 set by the caller already meet these floors. Checkout
	 * waits up to 600000 ms (10 minutes), idle connections close after 600 s, the statement cache
	 * is off, connections retire after 900 s, and connections above the minimum close after 20 s
	 * idle.
	 */
	private static void initDataSource(ComboPooledDataSource ds) throws PropertyVetoException {
		if (ds.getMinPoolSize() < 3) {
			ds.setMinPoolSize(3);
		}

		if (ds.getMaxPoolSize() < 5) {
			ds.setMaxPoolSize(5);
		}

		ds.setCheckoutTimeout(60 * 10 * 1000);
		ds.setMaxIdleTime(10 * 60);
		ds.setMaxStatements(0);
		ds.setMaxStatementsPerConnection(0);
		ds.setMaxConnectionAge(15 * 60);
		ds.setMaxIdleTimeExcessConnections(20);
		// Must match the nested class's binary name, with the '$' separator.
		ds.setConnectionCustomizerClassName("com.galrotra.fbistats.client.util.JdbcUtil$MyConnectionCustomizer");
	}
	
	/**
	 * 保存
	 */
	public static int insert(CrawlerStatVo crawlerdata,String tableName){
		LOGGER.info("prepare to insert "+tableName);
		Connection conn = null;
		int i = 0;
		// The table name is joined into the SQL text, and create_time comes from the database's
		// now().
		String sql = "insert into "+tableName+" (job_id,site_id,work_id,date_type,action_type,url_md5,create_time) values(?,?,?,?,?,?,now())";
		PreparedStatement pstmt = null;
		try {
			conn = getFbiMonitor239DatabaseConnection();
			 
			pstmt = conn.prepareStatement(sql);
			// A non-numeric id throws NumberFormatException, which the Throwable catch below logs,
			// so the method returns 0.
			pstmt.setLong(1, Long.valueOf(crawlerdata.getJobId()));
			pstmt.setLong(2, Long.valueOf(crawlerdata.getSiteId()));
			pstmt.setLong(3, Long.valueOf(crawlerdata.getWorksId()));
			pstmt.setString(4, crawlerdata.getDataType());
			pstmt.setString(5, crawlerdata.getAction());
			pstmt.setString(6, crawlerdata.getUrlMd5());
			i = pstmt.executeUpdate();
		} catch (Throwable e) {
			LOGGER.error("insert into "+tableName+" error , this error is :" +e.getMessage(), e);
		} finally {
			if (pstmt != null) {
				try {
					pstmt.close();
				} catch (Exception e) {
				}
			}
			if (conn != null) {
				try {
					conn.close();
				} catch (Exception e) {
				}
			}
		}
		// Returns the row count: 1 after a successful insert, 0 after any failure.
		return i;
	}
	
	/**
	 * 取得异常的堆栈信息
	 */
	public static String getExceptionStackTrace(Throwable ex) {

		// Each frame becomes "   Class.method(File:line)", joined by five spaces with none after
		// the last. The message and causes are not included.
		StackTraceElement[] elements = ex.getStackTrace();
		StringBuffer buf = new StringBuffer();
		for (int i = 0; i < elements.length; i++) {
			buf.append("   " + elements[i].getClassName() + "." + elements[i].getMethodName() + "(" + elements[i].getFileName() + ":" + elements[i].getLineNumber() + ")");
			if (i < elements.length - 1)
				buf.append("     ");
		}

		return buf.toString();
	}

	public static String subStringLength(String source, int length) {
		// Returns the first length characters when the source is at least that long, so ("abcdef",
		// 3) gives "abc"; null, empty and shorter strings come back unchanged.
		if (null != source && !"".equals(source) && source.length() >= length) {
			return source.substring(0, length);
		} else {
			return source;
		}
	}

	/**
	 * 保存异常信息
	 */
	@SuppressWarnings("finally")
	public static int insertException(Throwable e){
		Connection conn = null;
		int i = 0;
		String sql = "insert into fbc_fbistats_pub_info_exception (exception,create_time) values(?,now())";
		PreparedStatement pstmt = null;
		try {
			conn = getFbiMonitor239DatabaseConnection();
			 
			pstmt = conn.prepareStatement(sql);
			
			// A null message is written as "null"; message plus trace is cut to 3000 characters.
			pstmt.setString(1, subStringLength(e.getMessage()+"  "+getExceptionStackTrace(e), 3000));
			i = pstmt.executeUpdate();
		} catch (Throwable e1) {
		} finally {
			if (pstmt != null) {
				try {
					pstmt.close();
				} catch (Exception e1) {
				}
			}
			if (conn != null) {
				try {
					conn.close();
				} catch (Exception e1) {
				}
			}
			// Returning from finally discards any throwable, so this method never throws and
			// returns 0 on any failure.
			return i;
		}
	}
	
	public static void main(String[] args) {
		// Writes one row for a new Exception using the pool settings above.
		insertException(new Exception());
	}
	
}
