/*
 * Tests the view model for third-party member tickets against the StubServer. The model is built
 * from the injector's shared objects, with an error presenter that records each message as text.
 * Setup puts cinema 0001 and session 1001 in the order state, loads that session's ticket types
 * and sets the type with code 0005 as the model's item. Each test sets a card number, calls submit
 * and waits until hasBeenValidated is set. It then checks the model's flags, its added and saved
 * lists and the recorded errors. The system properties a test sets are cleared afterwards so they
 * don't reach later tests.
 */
package nz.co.garlerex.android.movie.abc.ui.fragments.wizard.thirdpartytickets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static nz.co.garlerex.android.movie.abc.StubServerRule.await;

import com.google.inject.Injector;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.observers.TestObserver;
import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.StubServerRule;
import nz.co.garlerex.android.movie.abc.VistaApplication;
import nz.co.garlerex.android.movie.abc.adapters.TicketListAdapter.TicketListAdapterItem;
import nz.co.garlerex.android.movie.abc.dataprovider.UserSessionProvider;
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState;
import nz.co.garlerex.android.movie.abc.dataprovider.data.SeatingData;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.TicketingSettings;
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection;
import nz.co.garlerex.android.movie.abc.feature.application.StringResources;
import nz.co.garlerex.android.movie.abc.feature.ticketlist.TicketType;
import nz.co.garlerex.android.movie.abc.feature.ticketlist.TicketTypeRepository;
import nz.co.garlerex.android.movie.abc.ui.fragments.wizard.ticketselection.ITicketValidationService;
import nz.co.garlerex.android.movie.abc.ui.services.IErrorPresenter;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** The third-party ticket model's branches, built as the ticket row builds it, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ThirdPartyTicketsViewModelTest {

    @Rule public final StubServerRule server = new StubServerRule();
    /**
     * Every message the presenter receives, with resource ids already turned into the current
     * application's text, so the tests can compare plain strings.
     */
    private final List<String> errors = new ArrayList<>();
    private ThirdPartyTicketsViewModel model;

    @Before public void setUp() {
        Injector injector = Injection.getInjector();
        OrderState orderState = injector.getInstance(OrderState.class);
        orderState.setCinemaId("0001");
        orderState.setTicketingSessionId("1001");
        IErrorPresenter errorPresenter = new IErrorPresenter() {
            @Override public void showError(String message) { errors.add(message); }
            // Passes empty arguments to the varargs form, so every showError overload ends up
            // adding to the same list.
            @Override public void showError(int resId) { showError(resId, new Object[0]); }
            @Override public void showError(int resId, Object... args) { errors.add(VistaApplication.Companion.getCurrent().getString(resId, args)); }
        };
        model = new ThirdPartyTicketsViewModel(orderState, injector.getInstance(SeatingData.class),
                injector.getInstance(IThirdPartyService.class), errorPresenter, injector.getInstance(StringResources.class),
                injector.getInstance(ITicketValidationService.class), injector.getInstance(IWindowTouchEnableService.class),
                injector.getInstance(IThirdPartyLoyaltyCardStorageService.class), injector.getInstance(TicketingSettings.class),
                injector.getInstance(UserSessionProvider.class));
        // Uses the same session and cinema ids as the order state, so the model's item and its
        // later card checks refer to one session.
        TestObserver<List<TicketType>> types = injector.getInstance(TicketTypeRepository.class)
                .getAvailableTicketsSingle("1001", "0001", true).test();
        // The repository answers asynchronously, so the loop below waits for the first list; if
        // that list had no type 0005, setItem would never run.
        await(() -> types.valueCount() > 0);
        for (TicketType type : types.values().get(0)) {
            if ("0005".equals(type.getTicketTypeCode())) model.setItem(new TicketListAdapterItem(type, 0));
        }
    }

    @After public void tearDown() {
        System.clearProperty("max_tickets_allowed");
        System.clearProperty("disable_remember_third_party_card_numbers");
    }

    @Test public void aSelectionTheTicketRulesRefuseSendsNothing() {
        // A maximum of zero makes the ticket rules refuse any quantity.
        System.setProperty("max_tickets_allowed", "0");
        model.currentCard.cardNumber.set("STU1001");
        // There is no await here: the assertions run right after submit, so the refusal must come
        // before any request, leaving loading off and hasBeenValidated FALSE.
        model.submit();
        assertFalse(model.loading.get());
        assertEquals(Boolean.FALSE, model.currentCard.hasBeenValidated.get());
        assertTrue(model.addedTickets.isEmpty());
    }

    @Test public void aCardIsSentUpperCasedAndTrimmedAndNotSavedWhenRememberingIsOff() {
        System.setProperty("disable_remember_third_party_card_numbers", "true");
        // The model trims the spaces and upper-cases the number: " stu1001 " becomes "STU1001" in
        // the added ticket, priced 10.00.
        submit(" stu1001 ");
        assertEquals(Boolean.TRUE, model.currentCard.hasBeenValidated.get());
        assertEquals("STU1001", model.addedTickets.get(0).getCardMember());
        assertEquals("10.00", model.addedTickets.get(0).getPriceTotal());
        assertTrue(model.savedCards.isEmpty());
        assertTrue(errors.isEmpty());
    }

    @Test public void otherRefusalsAndFailuresShowTheirMessagesAndLetTheUserTryAgain() {
        // The server refuses this number. The refusal text goes to the error presenter, and the
        // card's validationMessage stays empty.
        submit("NOCARD");
        assertEquals("", model.currentCard.validationMessage.get());
        assertEquals(List.of("Member card not recognised"), errors);

        // With the server stopped, the request fails. The message is at index 1 because index 0
        // still holds the refusal above. The form stays open and the add button stays enabled, so
        // the user can try again.
        StubServer.stop(server.url());
        submit("STU1001");
        assertEquals(string(R.string.error_something_wrong_try_cheder_booking), errors.get(1));
        assertEquals(Boolean.FALSE, model.currentCard.hasBeenValidated.get());
        assertTrue(model.addedButtonEnabled.get());
        assertTrue(model.entryFormVisible.get());
        assertTrue(model.addedTickets.isEmpty());
    }

    private void submit(String cardNumber) {
        model.currentCard.cardNumber.set(cardNumber);
        model.submit();
        // A non-null hasBeenValidated is the signal that submit has finished, whether the card was
        // accepted or refused.
        await(() -> model.currentCard.hasBeenValidated.get() != null);
    }

    private static String string(int id) {
        return VistaApplication.Companion.getCurrent().getString(id);
    }
}
