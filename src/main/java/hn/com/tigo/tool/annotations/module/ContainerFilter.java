/*
 * Captures REST request and response pairs and writes them to a log table. The request filter
 * stores a start time and a headers-plus-body payload as request properties. The response filter
 * acts only for resource methods annotated with @Log. It reads those properties back and checks
 * the INSERT_LOG_ANNOTATION parameter and the per-method status row. It then fills a LogEntity and
 * inserts it through a LogManager bound to the annotation's data source. Exceptions in either
 * filter are logged and not propagated, so the HTTP exchange continues either way.
 */
package hn.com.tigo.tool.annotations.module;

import hn.com.tigo.josm.persistence.core.ServiceSessionEJB;
import hn.com.tigo.josm.persistence.core.ServiceSessionEJBLocal;
import hn.com.tigo.tool.annotations.api.Log;
import hn.com.tigo.tool.annotations.constants.LogEntity;
import hn.com.tigo.tool.annotations.tool.ParseUtil;
import hn.com.tigo.tool.annotations.tool.SecurityUtil;
import hn.com.tigo.tool.annotations.tool.SingletonInvoice;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

import javax.annotation.Priority;
import javax.servlet.http.HttpServletRequest;
import javax.ws.rs.container.ContainerRequestContext;
import javax.ws.rs.container.ContainerRequestFilter;
import javax.ws.rs.container.ContainerResponseContext;
import javax.ws.rs.container.ContainerResponseFilter;
import javax.ws.rs.container.ResourceInfo;
import javax.ws.rs.core.Context;

import org.apache.commons.io.IOUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Filter that stores REST request/response pairs in the log table.
 *
 */
@Priority(3)
public class ContainerFilter implements ContainerRequestFilter, ContainerResponseFilter {

  private static final Logger LOGGER = LoggerFactory.getLogger(ContainerFilter.class);

  private static final String TEMPLATE = "{\n  \"headers\": \"%s\",\n  \"entity\": %s\n}";

  @Context
  private HttpServletRequest servletRequest;

  SingletonInvoice singletonInvoice = new SingletonInvoice();

  @Context
  ResourceInfo resourceInfo;

  public void filter(ContainerRequestContext requestContext) throws IOException {

    LocalDateTime now = LocalDateTime.now();
    // Times are local, to the second, and kept as strings. The start and end dates are therefore
    // compared by text only, for example "2020-01-01 10:00:05".
    DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    String date = now.format(formatter);

    try {
      StringBuilder requestHeaders = new StringBuilder();
      requestHeaders.append(requestContext.getHeaders());

      // getEntityBody reads the whole body; it also puts a new stream back so the resource method
      // can still read the entity.
      String request = String.format(TEMPLATE, requestHeaders, getEntityBody(requestContext));

      // These property names are the hand-off to the response filter, so both filters must use the
      // same keys.
      requestContext.setProperty("X-Time-Start", date);
      requestContext.setProperty("X-Payload-Request", request);

    } catch (Exception ex) {
      LOGGER.error(ex.getLocalizedMessage(), ex);
    }

  }

  public void filter(ContainerRequestContext requestContext,
      ContainerResponseContext responseContext) throws IOException {

    LogManager manager = null;
    LogEntity logEntity = new LogEntity();
    LocalDateTime now = LocalDateTime.now();
    DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    String endDate = now.format(formatter);

    Method resourceMethod = resourceInfo.getResourceMethod();
    // A null resource method, or one without @Log, ends the filter before any database work.
    if (resourceMethod == null || !resourceMethod.isAnnotationPresent(Log.class)) {
      return;
    }
    Log log = resourceMethod.getAnnotation(Log.class);
    // value names the data source, valueMethod is the text matched with LIKE in the config table,
    // and project selects the config rows.
    String dataSourceName = log.value();
    String apiMethodName = log.valueMethod();
    String projectName = log.project();

    try {

      Object startDateObject = requestContext.getProperty("X-Time-Start");
      Object payload = requestContext.getProperty("X-Payload-Request");

      // Only the exact string "1" turns logging on. A missing parameter gives null, which also
      // leaves it off.
      if ("1".equals(singletonInvoice.getParams().get("INSERT_LOG_ANNOTATION"))){
        ServiceSessionEJBLocal<LogManager> serviceSession = ServiceSessionEJB.getInstance();
        manager = serviceSession.getSessionDataSource(LogManager.class, dataSourceName);

        ConfigLogAnnotationDTO dtoStatus = manager.getStatusMethod(projectName, apiMethodName);
        
        // All three are needed: a config row, a status of exactly "1", and a start time recorded
        // by the request filter.
        if (dtoStatus != null && "1".equals(dtoStatus.getStatus()) && startDateObject != null) {

          // These casts hold because the request filter stores both values as Strings.
          String startDate = (String) startDateObject;

          String request = (String) payload;

          StringBuilder responseHeaders = new StringBuilder();
          responseHeaders.append(responseContext.getHeaders());

          String user = "unknown";
          if ((requestContext.getSecurityContext() != null) && (requestContext.getSecurityContext().getUserPrincipal() != null)) {
            user = requestContext.getSecurityContext().getUserPrincipal().getName();
          }
          String remoteAdd = SecurityUtil.getClientIp(servletRequest);
          String agent = requestContext.getHeaderString("User-Agent");
          String uri = requestContext.getUriInfo().getRequestUri().toString();
          // The response entity is serialized through ParseUtil.toJson before it is placed into
          // the same template as the request.
          String res = String.format(TEMPLATE, responseHeaders.toString(), ParseUtil.toJson(responseContext.getEntity()));

          String method = requestContext.getMethod();

          LOGGER.info("Se obtienen valores del request hacia la entidad");
          logEntity.setDataSource(dataSourceName);
          logEntity.setStartDate(startDate);
          logEntity.setEndDate(endDate);
          logEntity.setRequest(request);
          logEntity.setResponse(res);
          logEntity.setMethod(method);
          logEntity.setApiMethod(apiMethodName);
          logEntity.setUri(uri);
          // The HTTP status is stored as text, for example 404 becomes "404".
          logEntity.setHttpResponseCode(String.valueOf(responseContext.getStatus()));
          LOGGER.info("Se obtienen valores del request hacia la entidad");

          // insertLog logs its own persistence errors, so a failed insert does not reach the catch
          // below.
          manager.insertLog(logEntity);
        }

      }
    } catch (Exception ex) {
      LOGGER.error(ex.getLocalizedMessage(), ex);
    }

  }

  /**
   * Reads the full entity stream into memory and decodes it as UTF-8. It then replaces the stream
   * with a ByteArrayInputStream over the same bytes. Without that reset the resource method would
   * find the stream already consumed.
   */
  private String getEntityBody(ContainerRequestContext requestContext) throws IOException {
			byte[] body = IOUtils.toByteArray(requestContext.getEntityStream());
			String json = new String(body, StandardCharsets.UTF_8);
			InputStream in = new ByteArrayInputStream(body);
      requestContext.setEntityStream(in);
      return json;
  }
}
