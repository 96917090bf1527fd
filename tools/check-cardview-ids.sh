#!/usr/bin/env bash
# Checks that the hand-written src/main/java/androidx/cardview/R.java agrees with the R that aapt generated
# (res/values/public.xml pins those ids). Run after a build, from the project's root.
set -euo pipefail
gen=target/generated-sources/r/com/cricpanga/cricket/R.java
tr -d ' \n' < src/main/java/androidx/cardview/R.java | grep -o 'class[a-z]*{\|int[A-Za-z_]*=[0-9]*' | while read -r t; do
  case "$t" in
    class*) type=${t#class}; type=${type%\{} ;;
    *) [ "$type" = styleable ] && continue
       name=${t#int}; name=${name%%=*}; want=${t#*=}
       got=$(sed -n "/public static final class $type {/,/^    }/p" "$gen" | sed -n "s/.* int $name=0x\([0-9a-f]*\);/\1/p")
       [ -n "$got" ] && [ $((16#$got)) -eq "$want" ] || { echo "cardview R.$type.$name: $want, generated ${got:-none}"; exit 1; } ;;
  esac
done
echo "cardview ids match the generated R"
