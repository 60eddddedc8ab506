package br.com.velrerix.domain.model.smallgroup

data class SmallGroup(val id: Long?, val name: String?, val description: String?, val contentOf: SmallGroupContentOf?)

/** Sent by name as the small groups' contentOf filter. */
enum class SmallGroupContentOf { NEWS, EVENT }
