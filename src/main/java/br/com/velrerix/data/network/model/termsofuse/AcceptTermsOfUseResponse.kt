/*
 * The server's reply to an acceptance: an id and a list of ids.
 */
package br.com.velrerix.data.network.model.termsofuse

data class AcceptTermsOfUseResponse(val id: Long, val ids: List<Long>)
