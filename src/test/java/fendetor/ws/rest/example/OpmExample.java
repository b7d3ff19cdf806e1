/*
 * Runs the module as a small server. start() resets the H2 data source, loads the schema with two
 * apps and their API patterns, and registers OrderVO's metadata and one org document. It then
 * routes POST /opm/orders through a filter that binds each request to that data source. A request
 * passes the app check, JSON parsing into OrderVO, the not-null check and the translated success
 * envelope, in that order; any exception along the way is answered with the error envelope
 * instead.
 */
package fendetor.ws.rest.example;

import java.sql.Connection;
import java.sql.Statement;

import org.restlet.Component;
import org.restlet.Request;
import org.restlet.Response;
import org.restlet.Restlet;
import org.restlet.data.MediaType;
import org.restlet.data.Protocol;
import org.restlet.representation.Representation;
import org.restlet.representation.StringRepresentation;
import org.restlet.resource.Post;
import org.restlet.routing.Filter;
import org.restlet.routing.Router;

import fendetor.api.rest.json.GsonUtils;
import fendetor.api.rest.utils.ResultMessageUtil;
import fendetor.api.rest.utils.ValidateUtils;
import fendetor.ws.rest.resource.AbstractNCCRestResource;
import lombok.Getter;
import lombok.Setter;
import nc.bs.dao.BaseDAO;
import nc.bs.framework.common.InvocationInfoProxy;
import nc.itf.opm.prv.Notnull;
import nc.md.MDBaseQueryFacade;
import nc.md.model.impl.Attribute;
import nc.md.model.impl.BusinessEntity;
import nc.md.model.type.IType;
import nc.md.model.type.impl.BaseType;
import nc.pubitf.bd.accessor.GeneralAccessorFactory;
import nc.vo.bd.accessor.BDDataVO;
import nc.vo.pub.JavaType;
import nc.vo.pub.SuperVO;
import nc.vo.pub.lang.MultiLangText;
import nc.ws.opm.pub.cache.ThirdappCache;
import nc.ws.opm.pub.utils.NCCRSConst;

/**
 * The example: does the host's part (an H2 data source with the module's schema and one third-party app, a VO type with
 * metadata and one reference document) and serves one resource, POST /opm/orders?app_id=..., on localhost at the port
 * of the system property example.port (8182 unless set; 0 takes a free one).
 */
public class OpmExample {

	/**
	 * Used both for setup and in the request filter, so the two always name the same source.
	 */
	static final String DATA_SOURCE = "example";

	@Getter @Setter
	public static class OrderVO extends SuperVO {
		@Notnull
		private String code;
		private String pk_org;
	}

	/** checks the calling app, reads and validates the posted order, answers it translated */
	public static class OrderResource extends AbstractNCCRestResource {

		@Override
		public String getModule() {
			return "opm";
		}

		@Post("json")
		public Representation save(String body) {
			String answer;
			try {
				// The app is checked before the body is parsed; demo-app is related to
				// /opm/orders, and other-app only to /other/.*.
				ThirdappCache.checkApiAuthority(getQueryValue(NCCRSConst.APP_ID), getReference().getPath());
				OrderVO order = GsonUtils.buildNCGson4Rest().fromJson(body, OrderVO.class);
				ValidateUtils.dataNotNullValidator(order);
				answer = ResultMessageUtil.toJSON(order).toJSONString();
			} catch (Exception e) {
				answer = ResultMessageUtil.exceptionToJSON(e).toJSONString();
			}
			return new StringRepresentation(answer, MediaType.APPLICATION_JSON);
		}
	}

	public static Component start() throws Exception {
		try (Connection con = BaseDAO.getConnection(DATA_SOURCE); Statement st = con.createStatement()) {
			// Dropping everything first lets start() run again on the same database before the
			// script recreates the tables.
			st.execute("drop all objects");
			st.execute("runscript from 'classpath:/nc/ws/opm/thirdapp/thirdapp.sql'");
			st.execute("insert into opm_thirdapp values ('demo-app', 'Demo'), ('other-app', 'Other')");
			st.execute("insert into opm_relateapi values ('demo-app', '/opm/orders'), ('other-app', '/other/.*')");
		}
		// pk_org refers to doc.org, and the document registered next under that id supplies pk_hq,
		// so a posted pk_hq comes back as a name, code and pk object.
		MDBaseQueryFacade.getInstance().register(new BusinessEntity("bean.order", "opm.order", OrderVO.class.getName(),
				new Attribute("code", JavaType.String, null), new Attribute("pk_org", JavaType.String, new BaseType(IType.REF, "doc.org"))));
		GeneralAccessorFactory.register("doc.org", new BDDataVO("pk_hq", "HQ", new MultiLangText("总部", "Headquarters"), "grp"));

		Component component = new Component();
		// Integer.getInteger falls back to 8182 when the property is unset or not a number; 0 lets
		// the system pick a port.
		component.getServers().add(Protocol.HTTP, "localhost", Integer.getInteger("example.port", 8182));
		Router router = new Router();
		router.attach("/opm/orders", OrderResource.class);
		// the host binds each call to the data source
		Filter invocation = new Filter(null, router) {
			@Override
			protected int beforeHandle(Request request, Response response) {
				InvocationInfoProxy.getInstance().setUserDataSource(DATA_SOURCE);
				return CONTINUE;
			}
		};
		// The cast selects the attachDefault overload that takes a Restlet instance rather than a
		// resource class.
		component.getDefaultHost().attachDefault((Restlet) invocation);
		component.start();
		return component;
	}

	public static void main(String[] args) throws Exception {
		Component component = start();
		// getActualPort reports the port actually bound, which is needed when 0 was configured.
		System.out.println("serving http://localhost:" + component.getServers().get(0).getActualPort() + "/opm/orders");
	}
}
