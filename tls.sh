#!/bin/sh
# Run by exec-maven-plugin (generate-test-resources) as: sh tls.sh <path of keytool>
# Makes the backend stand-in's TLS material from the names in src/test/hosts (one explicit DNS SAN per name):
#   target/local-tls/server.p12  key + self-signed certificate (the stand-in server loads it)
#   target/local-tls/trust.p12   that certificate alone (the test JVM's javax.net.ssl.trustStore, see the pom argLine)
# Skipped while trust.p12 is newer than the hosts file.
set -e
KEYTOOL=${1:-keytool} D=target/local-tls H=src/test/hosts
[ -f $D/trust.p12 ] && [ $D/trust.p12 -nt $H ] && exit 0
rm -rf $D && mkdir -p $D
SAN=$(sed 's/#.*//' $H | awk '{for (i = 2; i <= NF; i++) if ($i != "localhost") print "dns:" $i}' | sort -u | paste -sd, -)
"$KEYTOOL" -genkeypair -alias local -keyalg EC -groupname secp256r1 -sigalg SHA256withECDSA -validity 3650 \
  -dname CN=local-test-server -ext "SAN=$SAN" -keystore $D/server.p12 -storetype PKCS12 -storepass changeit
"$KEYTOOL" -exportcert -alias local -keystore $D/server.p12 -storepass changeit -file $D/server.cer
"$KEYTOOL" -importcert -noprompt -alias local -file $D/server.cer -keystore $D/trust.p12 -storetype PKCS12 -storepass changeit
