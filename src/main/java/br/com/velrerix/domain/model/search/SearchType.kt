/*
 * The kinds a search result can have, used to filter results by kind.
 */
package br.com.velrerix.domain.model.search

enum class SearchType { NEWS, EVENT }
