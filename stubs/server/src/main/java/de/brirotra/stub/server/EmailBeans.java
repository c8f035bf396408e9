/*
 * Serves the e-mail dispatch order, dispatch, template and scheduled-timer beans as lambdas over
 * the shared Store, registered through Beans.serve. Scheduling puts a task on one daemon Timer, so
 * scheduled orders run one after another on its single thread, at the given date, or at once when
 * the date is null. The task reloads the order and skips it if it is missing or cancelled.
 * Otherwise it marks the order PROCESSING and sends each SCHEDULED dispatch through
 * EmailDispatchService, sleeping between chunks. It then sets the order PROCESSED and lets
 * computeStatus recount the dispatches and settle the final status. Failures of the task are only
 * logged.
 */
package de.brirotra.stub.server;

import com.gallabex.messeinfo.email.AttachmentContainer;
import com.gallabex.messeinfo.email.DispatchOrderStatus;
import com.gallabex.messeinfo.email.DispatchStatus;
import com.gallabex.messeinfo.email.EmailAttachmentContainerHelper;
import com.gallabex.messeinfo.email.EmailDispatch;
import com.gallabex.messeinfo.email.EmailDispatchOrder;
import com.gallabex.messeinfo.email.EmailDispatchService;
import com.gallabex.messeinfo.email.EmailScriptContextBuilder;
import com.gallabex.messeinfo.email.EmailTemplate;
import com.gallabex.messeinfo.email.interfaces.IEmailDispatchManager;
import com.gallabex.messeinfo.email.interfaces.IEmailDispatchOrderManager;
import com.gallabex.messeinfo.email.interfaces.IEmailTemplateManager;
import com.gallabex.messeinfo.email.interfaces.IScheduledEmailDispatchTimer;
import com.gallabex.report.script.ScriptContext;
import com.gallabex.util.exception.ErrorMessageException;

import java.lang.invoke.MethodHandles;
import java.util.Date;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Stand-in of the app server: the e-mail dispatch beans, with the methods that the library calls,
 * and the timer that sends a scheduled dispatch order at its date.
 */
final class EmailBeans {

	private static final Logger log = LoggerFactory.getLogger( MethodHandles.lookup().lookupClass() );

	/**
	 * The stand-in's timer service; its thread does not keep the JVM alive.
	 */
	private static final Timer TIMER = new Timer("scheduled e-mail dispatch", true);


	private EmailBeans() {
	}


	static void register(Store store) {
		Beans.serve(new BeanTable<>(IEmailDispatchOrderManager.class)
			.on("create(IEntity)", a -> store.insert(EmailDispatchOrder.class, (EmailDispatchOrder) a[0]))
			.on("update(IEntity)", a -> store.update(EmailDispatchOrder.class, (EmailDispatchOrder) a[0]))
			.on("computeStatus(Long)", a -> computeStatus(store, (Long) a[0])));

		Beans.serve(new BeanTable<>(IEmailDispatchManager.class)
			.on("create(IEntity)", a -> store.insert(EmailDispatch.class, (EmailDispatch) a[0]))
			.on("update(IEntity)", a -> store.update(EmailDispatch.class, (EmailDispatch) a[0])));

		// the library only reads templates; create is the one way to put in those that the dispatch reads
		Beans.serve(new BeanTable<>(IEmailTemplateManager.class)
			.on("create(IEntity)", a -> store.insert(EmailTemplate.class, (EmailTemplate) a[0]))
			.on("find(Object)", a -> store.find(EmailTemplate.class, a[0])));

		Beans.serve(new BeanTable<>(IScheduledEmailDispatchTimer.class)
			.on("startTimerForScheduledDispatch(Long,Date)", a -> {
				Long dispatchOrderId = (Long) a[0];
				Date scheduledDate = (Date) a[1];
				TIMER.schedule(new TimerTask() {
					@Override
					public void run() {
						sendScheduledDispatches(store, dispatchOrderId);
					}
				}, scheduledDate == null ? new Date() : scheduledDate);
				log.info("Timer of dispatch order {} started for {}", dispatchOrderId, scheduledDate);
				return null;
			}));
	}


	/**
	 * Count the dispatches of the order by status; once none waits any more, the order ends as
	 * PROCESSED, PARTLY_PROCESSED (some cancelled) or CANCELLED (all cancelled).
	 */
	private static EmailDispatchOrder computeStatus(Store store, Long dispatchOrderId) throws ErrorMessageException {
		EmailDispatchOrder order = store.find(EmailDispatchOrder.class, dispatchOrderId);
		if (order == null) {
			throw new ErrorMessageException("There is no e-mail dispatch order " + dispatchOrderId);
		}

		Map<DispatchStatus, Integer> counts = new EnumMap<>(DispatchStatus.class);
		for (DispatchStatus status : DispatchStatus.values()) {
			counts.put(status, 0);
		}
		List<EmailDispatch> dispatches = store.list(EmailDispatch.class, d -> dispatchOrderId.equals(d.getEmailDispatchOrderPK()));
		for (EmailDispatch dispatch : dispatches) {
			counts.merge(dispatch.getStatus(), 1, Integer::sum);
		}
		order.setNewCount(counts.get(DispatchStatus.NEW));
		order.setScheduledCount(counts.get(DispatchStatus.SCHEDULED));
		order.setNotSentCount(counts.get(DispatchStatus.NOT_SENT));
		order.setSuccessCount(counts.get(DispatchStatus.SUCCESS));
		order.setErrorCount(counts.get(DispatchStatus.ERROR));
		order.setCancelledCount(counts.get(DispatchStatus.CANCELLED));

		boolean waiting = counts.get(DispatchStatus.NEW) > 0 || counts.get(DispatchStatus.SCHEDULED) > 0;
		if ( ! waiting && ! dispatches.isEmpty() ) {
			int cancelled = counts.get(DispatchStatus.CANCELLED);
			if (cancelled == dispatches.size()) {
				order.setStatus(DispatchOrderStatus.CANCELLED);
			}
			else if (cancelled > 0) {
				order.setStatus(DispatchOrderStatus.PARTLY_PROCESSED);
			}
			else {
				order.setStatus(DispatchOrderStatus.PROCESSED);
			}
		}
		return store.update(EmailDispatchOrder.class, order);
	}


	/**
	 * The work of the timer: send the scheduled dispatches of the order, in chunks of its chunk
	 * size with its time interval between them, as the library's immediate dispatch does.
	 */
	private static void sendScheduledDispatches(Store store, Long dispatchOrderId) {
		try {
			EmailDispatchOrder order = store.find(EmailDispatchOrder.class, dispatchOrderId);
			if (order == null || order.getStatus() == DispatchOrderStatus.CANCELLED) {
				log.info("Dispatch order {} is gone or cancelled, nothing to send", dispatchOrderId);
				return;
			}
			order.setStatus(DispatchOrderStatus.PROCESSING);
			order = store.update(EmailDispatchOrder.class, order);

			EmailTemplate template = store.find(EmailTemplate.class, order.getEmailTemplatePK());
			AttachmentContainer commonAttachments = EmailAttachmentContainerHelper.buildAttachmentContainer(template);
			int chunkSize = order.getChunkSize() == null || order.getChunkSize() == 0 ? Integer.MAX_VALUE : order.getChunkSize();
			long interval = order.getTimeInterval() == null ? 0 : order.getTimeInterval() * 1000L;

			int sent = 0;
			for (EmailDispatch dispatch : store.list(EmailDispatch.class,
				d -> dispatchOrderId.equals(d.getEmailDispatchOrderPK()) && d.getStatus() == DispatchStatus.SCHEDULED)) {
				if (sent > 0 && sent % chunkSize == 0 && interval > 0) {
					Thread.sleep(interval);
				}
				ScriptContext context = new EmailScriptContextBuilder()
					.contextClass(EmailDispatchService.class)
					.emailTemplate(template)
					.build();
				EmailDispatchService.sendEmail(template, order, dispatch, context, commonAttachments);
				sent++;
			}

			order = store.find(EmailDispatchOrder.class, dispatchOrderId);
			order.setStatus(DispatchOrderStatus.PROCESSED);
			store.update(EmailDispatchOrder.class, order);
			computeStatus(store, dispatchOrderId);
			log.info("Sent {} scheduled e-mails of dispatch order {}", sent, dispatchOrderId);
		}
		catch (Exception e) {
			log.error("Scheduled dispatch order " + dispatchOrderId + " failed", e);
		}
	}

}
