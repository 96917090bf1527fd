#!/usr/bin/env bash
# Rewrites the growing build's excludes list in pom.xml (profile "partial") until the rest compiles:
# starts from every file that fails in `mvn -Pall compile`, then adds each file that fails only because
# it uses an excluded one. Run from the project's root: bash tools/excludes.sh
set -uo pipefail
list=$(mktemp)
write_list() {
  python3 - "$list" <<'PY'
import sys, re
names = sorted(set(l.strip() for l in open(sys.argv[1]) if l.strip()))
body = "".join("                <exclude>%s</exclude>\n" % n for n in names)
p = open("pom.xml").read()
p = re.sub(r"(<!-- BEGIN EXCLUDES -->\n).*?(<!-- END EXCLUDES -->)", lambda m: m.group(1) + body + m.group(2), p, flags=re.S)
open("pom.xml", "w").write(p)
PY
}
errors() { # files with compile errors, relative to their source root
  mvn -q -B compile -Dbuild.dir="${BUILD_DIR:-target}" "$@" 2>&1 | sed -n 's#^\[[^]]*ERROR[^]]*\] [^ ]*/\(src/main/java\|stubs/src\)/\([^ :]*\.java\):.*#\2#p' | sort -u
}
errors -Pall > "$list"
while :; do
  write_list
  more=$(errors)
  [ -z "$more" ] && break
  printf '%s\n' "$more" >> "$list"
done
echo "excluded: $(sort -u "$list" | grep -c .) files"
rm -f "$list"
