/*
 * One terms-of-use document, with its id, title and content.
 */
package br.com.velrerix.domain.model.termsofuse

data class TermsOfUse(val id: Long, val title: String?, val content: String?)
