/*
 * Exercises the module's shared helpers on the stub host: the not-null validator, tenant lookup
 * across data centers, DAO and user queries bound to the thread's data source, settings from the
 * home folder, exception unwrapping and wrapping, line-broken Base64 and the openapi logger.
 * Registered services stay in the process-wide NCLocator after a test ends. The H2 databases live
 * as long as the JVM, so tests create tables with if not exists and delete old rows before
 * inserting their own.
 */
package nc.ws.opm.pub.utils;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import fendetor.api.rest.json.Host;
import fendetor.api.rest.log.OPMLogger;
import fendetor.api.rest.utils.ValidateUtils;
import lombok.Getter;
import lombok.Setter;
import nc.bcmanage.bs.IBusiCenterManageService;
import nc.bcmanage.vo.BusiCenterVO;
import nc.bs.framework.common.InvocationInfoProxy;
import nc.bs.framework.common.NCLocator;
import nc.bs.uif2.BusinessExceptionAdapter;
import nc.itf.opm.prv.Notnull;
import nc.itf.uap.rbac.IUserManageQuery;
import nc.vo.pub.BusinessException;
import nc.vo.pub.BusinessRuntimeException;
import nc.vo.pub.SuperVO;
import nc.vo.sm.UserVO;
import nc.ws.opm.pub.utils.security.Base64Util;
import nc.ws.opm.thirdapp.vo.ThirdAppVO;

class ServerUtilsTest {

	@Getter @Setter
	public static class Order extends SuperVO {
		@Notnull
		private String a;
		@Notnull
		private String b;
		private String c;
	}

	@Test
	void notNullValidatorNamesTheEmptyFields() throws Exception {
		Order order = new Order();
		order.setC("c");
		// With both marked fields empty, the message names them together, comma-separated, in
		// declaration order.
		assertEquals("字段【a,b】不能为空", assertThrows(BusinessException.class, () -> ValidateUtils.dataNotNullValidator(order)).getMessage());
		order.setA("a");
		assertEquals("字段【b】不能为空", assertThrows(BusinessException.class, () -> ValidateUtils.dataNotNullValidator(order)).getMessage());
		order.setB("b");
		ValidateUtils.dataNotNullValidator(order);
		// A null object passes without an exception.
		ValidateUtils.dataNotNullValidator(null);
	}

	@Test
	void tenantIsFoundInTheDataCenterThatHoldsIt() throws Exception {
		// center1 has the table but no rows, so the lookup must go on to center2. The quote in t'2
		// checks that a quote in the tenant id does not break the query.
		Host.sql("center1", "create table if not exists org_group (code varchar(20), tenantid varchar(20))");
		Host.sql("center2", "create table if not exists org_group (code varchar(20), tenantid varchar(20))",
				"delete from org_group", "insert into org_group values ('G02', 't''2')");
		BusiCenterVO second = new BusiCenterVO("center2");
		// IBusiCenterManageService has a single method, so a lambda can answer both centers in
		// this order.
		NCLocator.getInstance().register(IBusiCenterManageService.class, () -> new BusiCenterVO[] { new BusiCenterVO("center1"), second });
		assertEquals("G02", TenantidUtil.queryGroupVOByTenantid("t'2").getCode());
		assertSame(second, TenantidUtil.queryBusiCenterVOByTenantid("t'2"));
		assertNull(TenantidUtil.queryGroupVOByTenantid("t9"));
		assertNull(TenantidUtil.queryBusiCenterVOByTenantid("t9"));
		// Empty and null tenant ids give null rather than an error.
		assertNull(TenantidUtil.queryGroupVOByTenantid(""));
		assertNull(TenantidUtil.queryBusiCenterVOByTenantid(null));
	}

	@Test
	void currentDataSourceHelpers() throws Exception {
		Host.sql("current", "create table if not exists opm_thirdapp (app_id varchar(20), app_name varchar(20))",
				"delete from opm_thirdapp", "insert into opm_thirdapp values ('a1', 'here')");
		InvocationInfoProxy.getInstance().setUserDataSource("current");
		// getBaseDao works on the data source set for the current thread, and a null condition
		// selects every row.
		assertEquals("here", CommonUtils.getBaseDao().retrieveByClause(ThirdAppVO.class, null).iterator().next().getApp_name());

		// The registered query succeeds only for the data source current. The later call therefore
		// shows that findUserByCode passes the data source the thread holds at that moment.
		NCLocator.getInstance().register(IUserManageQuery.class, (code, ds) -> {
			if (!"current".equals(ds))
				throw new BusinessException("no user " + code + " in " + ds);
			UserVO user = new UserVO();
			user.setUser_code(code);
			return user;
		});
		assertEquals("admin", CommonUtils.findUserByCode("admin").getUser_code());
		InvocationInfoProxy.getInstance().setUserDataSource("other");
		assertEquals("no user admin in other", assertThrows(BusinessException.class, () -> CommonUtils.findUserByCode("admin")).getMessage());
	}

	@Test
	void settingsComeFromTheHomeFolder(@TempDir Path home) throws Exception {
		Files.createDirectories(home.resolve("ierp/bin"));
		Files.writeString(home.resolve("ierp/bin/opmconfig.properties"), "opm.timeout=30\n");
		System.setProperty("host.home", home.toString());
		assertEquals("30", OPMConfig.getValue("opm.timeout"));
		assertNull(OPMConfig.getValue("opm.missing"));
	}

	@Test
	void exceptionHelpers() {
		Exception chain = new Exception("outer", new RuntimeException("middle", new IllegalStateException("inner")));
		// Both helpers follow the cause chain to its last exception, here the
		// IllegalStateException with message inner.
		assertEquals("inner", ExceptionUtils.getInnermostMessage(chain));
		assertEquals(IllegalStateException.class, ExceptionUtils.getInnerMostException(chain).getClass());
		assertNull(ExceptionUtils.getInnermostMessage(null));

		BusinessException business = new BusinessException("b");
		// Business exceptions, checked or runtime, are rethrown as the same object; any other
		// exception becomes the cause of a new BusinessException.
		assertSame(business, assertThrows(BusinessException.class, () -> ExceptionUtils.asBusinessException(business)));
		BusinessRuntimeException runtime = new BusinessRuntimeException("r");
		assertSame(runtime, assertThrows(BusinessRuntimeException.class, () -> ExceptionUtils.asBusinessException(runtime)));
		IllegalStateException other = new IllegalStateException("o");
		assertSame(other, assertThrows(BusinessException.class, () -> ExceptionUtils.asBusinessException("wrapped", other)).getCause());
		assertEquals("m", assertThrows(BusinessException.class, () -> ExceptionUtils.asBusinessException("m")).getMessage());

		// A BusinessException is wrapped in the adapter directly. Any other exception is first
		// wrapped in a BusinessException, hence the two getCause steps.
		assertSame(business, assertThrows(BusinessExceptionAdapter.class, () -> ExceptionUtils.asBusinessExceptionAdpator(business)).getCause());
		assertSame(other, assertThrows(BusinessExceptionAdapter.class, () -> ExceptionUtils.asBusinessExceptionAdpator(other)).getCause().getCause());

		// A non-blank message is thrown as a BusinessException; a blank one is ignored.
		assertThrows(BusinessException.class, () -> ExceptionUtils.asExceptionWithNotBlankMsg("x"));
		assertDoesNotThrow(() -> ExceptionUtils.asExceptionWithNotBlankMsg(" "));
	}

	@Test
	void base64RoundTripAcrossLineBreaks() throws Exception {
		// 200 bytes encode to 268 characters, long enough that the encoder must break lines.
		// Decoding must skip the CRLF breaks and give back the same bytes.
		byte[] key = new byte[200];
		for (int i = 0; i < key.length; i++)
			key[i] = (byte) i;
		String text = Base64Util.encryptBASE64(key);
		assertTrue(text.contains("\r\n"));
		assertArrayEquals(key, Base64Util.decryptBASE64(text));
	}

	@Test
	void opmLoggerWritesToTheOpenapiLog() {
		List<LogRecord> records = new ArrayList<>();
		Handler handler = new Handler() {
			public void publish(LogRecord record) {
				records.add(record);
			}

			public void flush() {
			}

			public void close() {
			}
		};
		// The test expects OPMLogger to log through the java.util.logging logger named openapi, so
		// a handler there captures its records in order. The handler is removed in finally so it
		// does not capture other tests' records.
		java.util.logging.Logger log = java.util.logging.Logger.getLogger("openapi");
		log.addHandler(handler);
		try {
			OPMLogger.info("started");
			OPMLogger.error("failed", new IllegalStateException("x"));
		} finally {
			log.removeHandler(handler);
		}
		assertEquals("started", records.get(0).getMessage());
		assertEquals("failed", records.get(1).getMessage());
		assertEquals("x", records.get(1).getThrown().getMessage());
	}
}
