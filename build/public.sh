#!/usr/bin/env bash
# Run by build/sources.sh before aapt: writes target/public-res/values/public.xml (the number that
# the code's id tables give each resource name that src/main/res or an AAR defines) and
# target/public-res/values/ids_tables.xml (every name that a table numbers as an id). sources.sh
# hands target/public-res to aapt as the first -S. See README.md, "Resource ids".
set -euo pipefail
cd "$(dirname "$0")/.."
OUT=target/public-res
rm -rf "$OUT"
mkdir -p "$OUT"
java build/PublicXml.java "$OUT" src/main/java src/main/res target/aar/*/res
