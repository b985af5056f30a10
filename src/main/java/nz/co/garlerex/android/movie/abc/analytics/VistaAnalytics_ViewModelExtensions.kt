/*
 * Extension functions give the ticket selection presenter one named call per event. Each passes a
 * fixed event name to the presenter's analyticsService.
 */
package nz.co.garlerex.android.movie.abc.analytics

import nz.co.garlerex.android.movie.abc.ui.fragments.wizard.ticketselection.WizardTicketSelectionPresenter

fun WizardTicketSelectionPresenter.trackTicketsSignIn() = analyticsService.trackEvent("tickets_sign_in")

fun WizardTicketSelectionPresenter.trackTeaserTicketSignIn() = analyticsService.trackEvent("teaser_ticket_sign_in")
