/*
 * Describes one row of a tabbed detail list as a tagged holder: an Int type plus a set of nullable
 * payload fields. Each constructor fills exactly one of those fields. The nested classes are the
 * payloads, mostly thin wrappers around a Label or Cell, or plain strings and chart points.
 * TabListAdapter reads type first and then only the payload field that type names, so callers must
 * pass a type that matches the payload.
 */
package app.stock.detail.tab

import chart.axis.ChartPoint
import chart.axis.WeightedPoint
import app.market.piechart.legend.AssetAllocationItem
import com.jd.jr.stock.market.bean.Cell
import com.jd.jr.stock.market.bean.DragonTigerDetailHeadBean
import com.jd.jr.stock.market.bean.Label

class DragonTigerDetailItem {
	/**
	 * Row kind that the adapter switches on; it also becomes the view type, where 17 to 20 get a
	 * vertical container and the rest a horizontal one. Every constructor assigns it.
	 */
	var type: Int = 3
	var emptyCell: EmptyCell? = null
	var labelHeader: LabelHeader? = null
	var labelItem: LabelItem? = null
	var cellTitle: CellTitle? = null
	var cellItem: CellItem? = null
	var cellHeader: CellHeader? = null
	var labelPair: LabelPair? = null
	var labelFooter: LabelFooter? = null
	var labelSingle: LabelSingle? = null
	var tripleLabel: TripleLabel? = null
	var labelTail: LabelTail? = null
	var tripleLabelTail: TripleLabelTail? = null
	var pairLabel: PairLabel? = null
	var labelList: LabelList2? = null
	var headBlock: HeadBlock? = null
	var group: GroupBlock? = null
	var summary: SummaryBlock? = null
	var section: SectionBlock? = null

	/**
	 * Payload-free row; the adapter draws type 3 and any type it does not handle as a blank
	 * spacer.
	 */
	constructor(type: Int) {
		this.type = type
	}
	/**
	 * Each payload constructor pairs a type with one payload and leaves every other field null;
	 * the adapter reads CellItem for type 4, CellHeader for 5 and CellTitle for 7.
	 */
	constructor(type: Int, data: CellItem) {
		this.type = type
		cellItem = data
	}
	constructor(type: Int, data: CellHeader) {
		this.type = type
		cellHeader = data
	}
	constructor(type: Int, data: CellTitle) {
		this.type = type
		cellTitle = data
	}
	constructor(type: Int, data: LabelItem) {
		this.type = type
		labelItem = data
	}
	constructor(type: Int, data: LabelHeader) {
		this.type = type
		labelHeader = data
	}
	constructor(type: Int, data: LabelPair) {
		this.type = type
		labelPair = data
	}
	constructor(type: Int, data: LabelFooter) {
		this.type = type
		labelFooter = data
	}
	constructor(type: Int, data: LabelTail) {
		this.type = type
		labelTail = data
	}
	constructor(type: Int, data: TripleLabelTail) {
		this.type = type
		tripleLabelTail = data
	}
	constructor(type: Int, data: LabelSingle) {
		this.type = type
		labelSingle = data
	}
	constructor(type: Int, data: TripleLabel) {
		this.type = type
		tripleLabel = data
	}
	constructor(type: Int, data: PairLabel) {
		this.type = type
		pairLabel = data
	}
	constructor(type: Int, data: LabelList2) {
		this.type = type
		labelList = data
	}
	constructor(type: Int, data: HeadBlock) {
		this.type = type
		headBlock = data
	}
	constructor(type: Int, data: GroupBlock) {
		this.type = type
		group = data
	}
	constructor(type: Int, data: SummaryBlock) {
		this.type = type
		summary = data
	}
	constructor(type: Int, data: SectionBlock) {
		this.type = type
		section = data
	}
	/**
	 * For type 20 each label becomes its own row of columns, one column per cell.
	 */
	class LabelList2(
			var labels: List<Label>?
	)
	/**
	 * Read for type 19: head and subhead form a bold header row, and each weighted point forms a
	 * row of its label, marker1 followed by its value, and marker2 followed by its weight, under a
	 * title that collapses the rows when tapped.
	 */
	class SectionBlock(
			var head: String?
		,   var subhead: String?
		,   var weights: List<WeightedPoint>?
		,   var labels: List<Label>?
		,   val marker1: String
		,   val marker2: String
		,   val title: String
	)
	/**
	 * Read for type 18: each point becomes a row of its label and the marker followed by its
	 * value, under a collapsible title.
	 */
	class GroupBlock(
			var points: List<ChartPoint>?
		,   var labels: List<Label>?
		,   val marker: String
		,   val title: String
	)
	/**
	 * Read for type 17: name and value form the bold title, and each allocation item forms a name
	 * and value row; null strings show as "--".
	 */
	class SummaryBlock(
			var name: String?
		,   var value: String?
		,   var items: List<AssetAllocationItem>?
	)
	/**
	 * Read for type 21: each name becomes a tappable column, and its zero-based index is passed to
	 * the adapter's listener.
	 */
	class HeadBlock(
			var names: List<String>?
		,   var head: DragonTigerDetailHeadBean?
	)
	class CellHeader(var cell: Cell?)

	class CellItem(var cell: Cell?)

	/**
	 * For type 7 the title is shown as a bold heading above the cell's column.
	 */
	class CellTitle(
			var cell: Cell?
		,   var title: String?
	)
	class LabelItem(var label: Label?)

	class LabelHeader(var label: Label?)

	/**
	 * Filled either from a label or from two strings; for type 10 the adapter uses label when it
	 * is non-null, otherwise the two strings with "--" for a null one.
	 */
	class LabelPair {
		var label: Label?   = null
		var first: String?  = null
		var second: String? = null

		constructor(label: Label?) {
			this.label = label
		}

		constructor(first: String?, second: String?) {
			this.first = first
			this.second = second
		}
	}
	class LabelFooter(var label: Label?)

	class LabelSingle(var label: Label?)

	class EmptyCell() {
		// This placeholder never holds a cell; reading it always throws.
		val cell: Cell?
			get() = throw NullPointerException()
	}
	/**
	 * Follows the same rule as LabelPair but with three strings; it is read for type 15.
	 */
	class TripleLabel {
		var label: Label?   = null
		var first: String?  = null
		var second: String? = null
		var third: String?  = null

		constructor(label: Label?) {
			this.label = label
		}

		constructor(first: String?, second: String?, third: String?) {
			this.first = first
			this.second = second
			this.third = third
		}
	}
	/**
	 * Same shape and fallback rule as TripleLabel, but it is read for type 13.
	 */
	class TripleLabelTail {
		var label: Label?   = null
		var first: String?  = null
		var second: String? = null
		var third: String?  = null

		constructor(label: Label?) {
			this.label = label
		}

		constructor(first: String?, second: String?, third: String?) {
			this.first = first
			this.second = second
			this.third = third
		}
	}
	/**
	 * For type 16 the left label's cells come first and then the right's, all in one row, so two
	 * cells on each side give four columns.
	 */
	class PairLabel(
			var left: Label?
		,   var right: Label?
	)
	class LabelTail(var label: Label?)
}
