/*
 * Share sections, each with the string it stands for.
 */
package br.com.velrerix.domain.model.share

enum class ShareSection(val value: String) { NEWS("news") }
