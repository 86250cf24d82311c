#!/usr/bin/env bash
# Generates, for each layout that a Kotlin file imports as kotlinx.android.synthetic.main.<layout>,
# the view properties that the Gradle-only Kotlin Android Extensions plugin once generated:
# <id> on Activity, Fragment and (package ...view) on View, each a findViewById of R.id.<id>.
set -euo pipefail
cd "$(dirname "$0")/.."
OUT=target/generated-sources/synthetic
rm -rf "$OUT"; mkdir -p "$OUT"
